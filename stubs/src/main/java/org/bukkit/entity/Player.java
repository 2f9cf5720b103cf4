package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Minecraft server's API, not the server: an online player. */
public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/** A player has every permission when an op, and none otherwise. */
	public boolean hasPermission(String permission) {
		// Op status alone; Bukkit also applies permission defaults.
		return getWorld().server.ops.contains(name.toLowerCase());
	}

	public void sendMessage(String message) {
		getWorld().server.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		getWorld().server.change(name + "'s game mode set to " + mode);
	}

	/**
	 * Bukkit's returns a boolean.
	 */
	public void teleport(Location to) {
		location = to.clone();
		getWorld().server.change(name + " teleported to " + location);
	}

	/** Takes the player off the server, showing the reason. */
	public void kickPlayer(String reason) {
		getWorld().server.online.remove(this);
		getWorld().entities.remove(this);
		getWorld().server.change(name + " kicked: " + reason);
	}
}
