package org.bukkit.command;

import org.bukkit.ChatColor;

/** Stand-in for the Minecraft server's API, not the server: a command declared in plugin.yml. */
public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor, telling the sender the usage when it returns false, and an internal error when it throws. */
	public void execute(CommandSender sender, String label, String[] args) {
		try {
			// Unlike Bukkit, tests no command permission first.
			if(!executor.onCommand(sender, this, label, args)) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		}catch(Exception e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
	}
}
