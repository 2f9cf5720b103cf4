/*
 * Teleports the sending player to where a named online player stands and tells both of them. The
 * target is found first, then the sender as a player by its own name. If either lookup fails, the
 * command stops with the not-found message and no teleport.
 */
package us.cyrivio.munycmd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public TPExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender.hasPermission("munycmd.tp")) {
			if (args.length == 0) {
				// With no argument the sender gets the same not-found message as for a wrong name.
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
			}else {
				Player player = null;
				try {
					player = plugin.getServer().getPlayer(args[0]);
				}catch(Exception e) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return false;
				}
				if(player == null) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return true;
				}

				// A console sender is not found as a player here and gets the not-found reply,
				// since there is no one to move.
				Player msgSender = plugin.getServer().getPlayer(sender.getName());
				if(msgSender == null) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return true;
				}

				msgSender.teleport(player.getLocation());
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully teleported to " + player.getDisplayName());
				player.sendMessage(ChatColor.AQUA + "[MunyCMD] " + msgSender.getDisplayName() + ChatColor.GREEN + " has teleported to you");
			}
		}

		return true;
	}
}
