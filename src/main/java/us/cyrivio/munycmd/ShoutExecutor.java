/*
 * Broadcasts the command's arguments to every player under a shout prefix, translating & colour
 * codes.
 */
package us.cyrivio.munycmd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ShoutExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public ShoutExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(sender.hasPermission("munycmd.shout")) {
			if(args.length != 0) {
				String message = "";
				for(int n = 0; n < args.length; n++) {
					// Spaces inside an argument are removed and each argument is preceded by one
					// space, so the args hi and &6all give " hi &6all", and the replaceAll below
					// turns "&6" into a section-sign colour code.
					message += " " + args[n].replace(" ", "");
				}
				plugin.getServer().broadcastMessage(ChatColor.AQUA + "[MunyCMD" + ChatColor.GOLD + ":" + ChatColor.BLUE + "Shout" + ChatColor.AQUA + "]" + ChatColor.GREEN + message.replaceAll("&([0-9a-fA-F])", "\u00A7$1"));
			}else {
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  You forgot some arguments.");
			}
		}

		return true;
	}
}
