package org.bukkit.entity;

/** Stand-in for the Minecraft server's API, not the server: the kinds of living entity it spawns. */
public enum EntityType {
	/**
	 * Bukkit has many more.
	 */
	PLAYER, ZOMBIE, COW
}
