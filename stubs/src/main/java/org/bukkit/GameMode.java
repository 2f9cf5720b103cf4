package org.bukkit;

/** Stand-in for the Minecraft server's API, not the server: the game modes a player can be in. */
public enum GameMode {
	/**
	 * Bukkit also has ADVENTURE.
	 */
	SURVIVAL, CREATIVE
}
