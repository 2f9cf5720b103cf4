package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for the Minecraft server's API, not the server: a mob or a player in a world. */
public class LivingEntity {

	private final EntityType type;
	Location location;

	public LivingEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	/** A copy of where the entity stands. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** Takes the entity out of its world. */
	public void remove() {
		getWorld().entities.remove(this);
		getWorld().server.change(type + " removed from " + location);
	}
}
