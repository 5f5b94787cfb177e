// Stand-in, not the real Bukkit API.
package org.bukkit;

public class World {
	public void createExplosion(Location l, float power) {
		System.out.println("explosion of power " + power + " at " + l.x() + "," + l.y() + "," + l.z());
	}
}
