package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;

/** Stand-in for the Minecraft server's API, not the server: a world and the living entities in it. */
public class World {

	// The stand-in's own, used by the other stand-in classes.
	public final Server server;
	public final List<LivingEntity> entities = new ArrayList<LivingEntity>();
	private final String name;

	World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	/** A new list of the living entities in this world, players included. */
	public List<LivingEntity> getLivingEntities() {
		return new ArrayList<LivingEntity>(entities);
	}

	/**
	 * Only prints; Bukkit's damages and returns a boolean.
	 */
	public void createExplosion(Location location, float power) {
		server.change("explosion of power " + power + " at " + location);
	}

	@Override
	public String toString() {
		return name;
	}
}
