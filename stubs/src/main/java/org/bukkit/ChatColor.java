package org.bukkit;

/**
 * Stand-in for the Minecraft server's API, not the server: the chat colours, each printed as the
 * section sign and its code character.
 */
public enum ChatColor {
	/**
	 * Bukkit has more colours.
	 */
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
