// Stand-in, not the real Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final String name;
	public final Set<String> permissions = new HashSet<>();
	public boolean banned;

	public Player(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	/**
	 * Only added nodes count; Bukkit also grants ops and plugin.yml defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public World getWorld() {
		return new World();
	}

	public Location getLocation() {
		// Fixed at 0,64,0 here.
		return new Location(0, 64, 0);
	}

	public void kickPlayer(String reason) {
		System.out.println(name + " kicked: " + reason);
	}

	public void setHealth(double health) {
		System.out.println(name + " health: " + health);
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
		if(banned) {
			System.out.println(name + " banned");
		}
	}
}
