/*
 * Filters a configured word list out of sign text and chat, and offers commands to reload the
 * config, show help and credits, and add words. The plugin registers itself as its own listener,
 * so both handlers read the live config on every event. A match is a case-insensitive substring
 * test against the Words list, so a listed "cat" also matches inside "concatenate". Players
 * holding asp.ignore bypass both checks, and the reload and add commands change the list those
 * handlers see.
 */
package me.banana.asp;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		// copyDefaults(true) merges keys from the bundled default config into the loaded one, and
		// saveConfig writes them to disk, so keys a server owner never set still get their default
		// values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void signPlaceEvent(SignChangeEvent e) {
		Player p = e.getPlayer();
		// A sign has four lines, indices 0 to 3, each tested on its own, so a word split across
		// two lines is not caught.
		for(int line = 0; line < 4; line++) {
			String message = e.getLine(line);
			List<String> list = getConfig().getStringList("Words");
			for(int word = 0; word < list.toArray().length; word++) {
				// The permission check sits inside the loop, so players with asp.ignore simply
				// never match.
				if(message.toLowerCase().contains(list.get(word).toLowerCase()) && !p.hasPermission("asp.ignore")) {
					// Cancelling the change keeps the typed text off the sign whether the player
					// is then kicked or only warned.
					e.setCancelled(true);
					// Swear_sign is read as a string and parsed; only "true" in any case gives
					// true, and a missing key yields false, so the fallback is a warning rather
					// than a kick.
					if(Boolean.parseBoolean(getConfig().getString("Swear_sign"))) {
						// The replaceAll turns "&" colour codes from the config into the
						// section-sign codes the client renders.
						p.kickPlayer(getConfig().getString("Prefixes.Kick_prefix").replaceAll("&", "§") + getConfig().getString("Messages.Message_sign").replaceAll("&", "§"));
					}else {
						p.sendMessage(getConfig().getString("Prefixes.Prefix").replaceAll("&", "§") + getConfig().getString("Messages.Message_sign").replaceAll("&", "§"));
					}
				}
			}
		
	}
	}
	@EventHandler
	public void onPlayerChat(PlayerChatEvent e) {
		Player p = e.getPlayer();
		if(!(p.hasPermission("asp.ignore"))) {
			List<String> list = getConfig().getStringList("Words");
			// The message is lowercased once here and each word is lowercased in the loop, so
			// matching ignores case on both sides.
			String msg = e.getMessage().toLowerCase();
			for(int x = 0; x < list.toArray().length; x++) {
				String word = list.get(x);
				word = word.toLowerCase();
				// Each matching word runs the whole punishment chain, so a message containing two
				// listed words triggers it twice.
				if(msg.contains(word)) {
					// Replace_message wins: the text is swapped for New_message, which gets no
					// colour-code conversion. Otherwise the message is dropped unless Beep_word is
					// true, in which case it passes through as typed.
					if(getConfig().getBoolean("Replace_message")) {
						e.setMessage(getConfig().getString("Messages.New_message"));
					}else if(!(getConfig().getBoolean("Beep_word"))) {
						e.setCancelled(true);
					}
					if(getConfig().getBoolean("Swear_explosion")) {
						// The blast of power 0.1 is centred on the player's own location.
						e.getPlayer().getWorld().createExplosion(e.getPlayer().getLocation(), 0.1f);
						p.sendMessage(getConfig().getString("Messages.Message_explosion").replaceAll("&", "§"));
						
					}
					// Parsed the same way as Swear_sign, choosing between a kick and a warning.
					if(Boolean.parseBoolean(getConfig().getString("Swear_kick"))) {
						p.kickPlayer(getConfig().getString("Prefixes.Kick_prefix").replaceAll("&", "§") + getConfig().getString("Messages.Message_kick").replaceAll("&", "§"));
					}else {
						p.sendMessage(getConfig().getString("Prefixes.Prefix").replaceAll("&", "§") + getConfig().getString("Messages.Message_swear").replaceAll("&", "§"));
					}
					// Kill and ban are separate flags checked after the kick step, each applied
					// when enabled.
					if(getConfig().getBoolean("Swear_kill")) {
						p.setHealth(0);
						p.sendMessage(getConfig().getString("Prefixes.Prefix_kill").replaceAll("&", "§") + getConfig().getString("Messages.Message_kill").replaceAll("&", "§"));
					}
					if(getConfig().getBoolean("Swear_ban")) {
						p.setBanned(true);
						// The kick text joins the three ban config parts with no separator between
						// them.
						p.kickPlayer(getConfig().getString("Messages_ban.Ban_by").replaceAll("&", "§") + getConfig().getString("Messages_ban.Ban_reason").replaceAll("&", "§") + getConfig().getString("Messages_ban.Ban_appeals").replaceAll("&", "§"));
					}
				}
			}
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only holders of NoSwear.commands reach any subcommand; everyone else gets the
		// No_permission message.
		if(sender.hasPermission("NoSwear.commands")) {
			// The label is the alias actually typed, so each branch lists every alias it accepts.
			if(label.equalsIgnoreCase("aspr") || label.equalsIgnoreCase("aspreload")) {
				this.reloadConfig();
				// Saving right after reloading writes the values just read from disk back to it.
				this.saveConfig();
				sender.sendMessage(getConfig().getString("Prefixes.Prefix").replaceAll("&", "§") + getConfig().getString("Messages.Reload_message").replaceAll("&", "§"));
				return true;
			}
			if(label.equalsIgnoreCase("asph") || label.equalsIgnoreCase("sph")) {
				sender.sendMessage(" ");
				sender.sendMessage(ChatColor.AQUA + "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Anti" + ChatColor.YELLOW + ChatColor.BOLD + "SwearPlus" + ChatColor.BLUE + " " + ChatColor.DARK_RED + ChatColor.BOLD + "Help" + ChatColor.AQUA + "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
				sender.sendMessage(ChatColor.AQUA + "\u2551 " + ChatColor.GOLD + ChatColor.BOLD + "   Commands" + ChatColor.AQUA + "                                                         \u2551");
				sender.sendMessage(ChatColor.AQUA + "\u2551 " + ChatColor.DARK_AQUA + ChatColor.BOLD + "asph/sph" + ChatColor.DARK_PURPLE + " " + ChatColor.DARK_GREEN + ChatColor.BOLD + "Show This Help" + ChatColor.AQUA + "                                   \u2551");
				sender.sendMessage(ChatColor.AQUA + "\u2551 " + ChatColor.DARK_AQUA + ChatColor.BOLD + "aspr/aspreload" + ChatColor.DARK_PURPLE + " " + ChatColor.DARK_GREEN + ChatColor.BOLD + "Reload The Config File" + ChatColor.AQUA + "                    \u2551");
				sender.sendMessage(ChatColor.AQUA + "\u2551 " + ChatColor.DARK_AQUA + ChatColor.BOLD + "asp" + ChatColor.DARK_PURPLE + " " + ChatColor.DARK_GREEN + ChatColor.BOLD + "Show The Name Of The Creator Of This Plugin" + ChatColor.AQUA + " \u2551");
				sender.sendMessage(ChatColor.AQUA + "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
			}
			if(label.equalsIgnoreCase("antiswearplus") || label.equalsIgnoreCase("antiswear") || label.equalsIgnoreCase("asp") || label.equalsIgnoreCase("swearplus") || label.equalsIgnoreCase("sp")) {
				sender.sendMessage(" ");
				sender.sendMessage(ChatColor.GOLD + "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
				sender.sendMessage(ChatColor.GOLD + "\u2551 " + ChatColor.DARK_GREEN + ChatColor.BOLD + "      Anti" + ChatColor.YELLOW + ChatColor.BOLD + "SwearPlus" + ChatColor.GOLD + "        \u2551");
				sender.sendMessage(ChatColor.GOLD + "\u2551 " + ChatColor.DARK_GREEN + ChatColor.BOLD + "Plugin Created By" + ChatColor.GOLD + "  \u2551");
				sender.sendMessage(ChatColor.GOLD + "\u2551 " + ChatColor.WHITE + ChatColor.BOLD + "    Sample_Author" + ChatColor.GOLD + "     \u2551");
				sender.sendMessage(ChatColor.GOLD + "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
				sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Type:" + ChatColor.DARK_AQUA + " " + ChatColor.BOLD + "asph/sph" + ChatColor.DARK_GREEN + " " + ChatColor.BOLD + "Show The Help");
			}
			if(label.equalsIgnoreCase("aspa") || label.equalsIgnoreCase("aspadd")) {
				List<String> list = getConfig().getStringList("Words");
				// Only exactly one argument adds a word; any other count gets no reply, and
				// duplicates are not checked, so a word can be listed twice.
				if(args.length == 1) {
					list.add(args[0]);
					getConfig().set("Words",list);
					this.saveConfig();
					sender.sendMessage("§3§l[§2§lAntiSwear+§3§l]§e§lWord added successfully");
				}
		}
		}else {
			sender.sendMessage(getConfig().getString("Prefixes.Prefix").replaceAll("&", "§") + getConfig().getString("Messages.No_permission").replaceAll("&", "§"));
		}
		// Returning true means Bukkit never prints the command's usage text, even when no branch
		// matched.
		return true;
}
}
