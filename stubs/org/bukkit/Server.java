// Stand-in for the Minecraft server, not the real one: runs the plug-in, plays its players from console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<Listener> listeners = new ArrayList<>();
	final Map<String, Player> players = new HashMap<>();
	final List<String> labels = new ArrayList<>();
	final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, command) -> {
			labels.add(name);
			labels.addAll(command.get("aliases"));
		});
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name") + " " + yml.get("version"));
	}

	/**
	 * Returns the server itself, whereas Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here; Bukkit checks that it is enabled and ties the handlers
	 * to it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * EventPriority and ignoreCancelled are not honoured here.
	 */
	boolean callEvent(Event event) throws Exception {
		for(Listener l : listeners) {
			for(Method m : l.getClass().getMethods()) {
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(l, event);
				}
			}
		}
		return !event.isCancelled();
	}

	public void run(Scanner in) throws Exception {
		while(in.hasNextLine()) {
			String[] line = in.nextLine().split(" ", 3);
			if(line.length < 3) {
				continue;
			}
			Player p = players.computeIfAbsent(line[1], Player::new);
			String text = line[2];
			if(p.banned) {
				System.out.println(p.name + " is banned");
			}else if(line[0].equals("perm")) {
				p.permissions.add(text);
			}else if(line[0].equals("sign")) {
				String[] lines = Arrays.copyOf((text + "|||").split("\\|", -1), 4);
				if(callEvent(new SignChangeEvent(p, lines))) {
					System.out.println(p.name + " wrote sign: " + String.join("|", lines));
				}
			}else if(line[0].equals("chat") && text.startsWith("/")) {
				String[] words = text.substring(1).split(" ");
				if(labels.contains(words[0].toLowerCase())) {
					// The result of onCommand is ignored, whereas Bukkit sends the command's usage
					// text on false.
					plugin.onCommand(p, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
				}else {
					System.out.println("Unknown command. Type \"/help\" for help.");
				}
			}else if(line[0].equals("chat")) {
				PlayerChatEvent e = new PlayerChatEvent(p, text);
				if(callEvent(e)) {
					System.out.println("<" + p.name + "> " + e.getMessage());
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins")).run(new Scanner(System.in));
	}
}
