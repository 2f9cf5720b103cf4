package org.bukkit.command;

/** Stand-in for the Minecraft server's API, not the server: whoever types a command. */
public interface CommandSender {

	boolean hasPermission(String permission);

	String getName();

	void sendMessage(String message);
}
