package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** Stand-in for the Minecraft server's API, not the server: a player's inventory, which holds no items here. */
public class PlayerInventory {

	private final Player owner;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void clear() {
		owner.getWorld().server.change(owner.getName() + "'s inventory cleared");
	}
}
