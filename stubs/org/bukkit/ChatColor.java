// Stand-in, not the real Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit's ChatColor also has RED, RESET and more; this stub has only these.
	 */
	AQUA('b'), DARK_GREEN('2'), YELLOW('e'), BLUE('9'), DARK_RED('4'), GOLD('6'), DARK_AQUA('3'), DARK_PURPLE('5'), WHITE('f'), GRAY('7'), BOLD('l');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
