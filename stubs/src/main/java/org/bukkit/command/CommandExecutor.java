package org.bukkit.command;

/** Stand-in for the Minecraft server's API, not the server: what runs a command. */
public interface CommandExecutor {

	/** @return false to have the server show the command's usage */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
