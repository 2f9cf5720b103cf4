/*
 * Clears a player's inventory in response to a command, either the sender's own when no argument
 * is given or the named player's otherwise. Both branches find a Player through the server held by
 * the plugin field and report failure to the sender. On success they send a confirmation, and only
 * the other-player branch also notifies the target.
 */
package us.cyrivio.munycmd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CIExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public CIExecutor(MunyCMD instance) {
		plugin = instance;
	}

	/**
	 * A sender without the munycmd.ci permission gets no reply, since the method falls straight
	 * through to return true.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender.hasPermission("munycmd.ci")) {
			if (args.length == 0) {
				//Player Sender
				Player msgSender = null;
				try {
					// The sender is looked up as an online player by its own name, so a console or
					// command block sender finds no player and gets the not-found message below.
					msgSender = plugin.getServer().getPlayer(sender.getName());
				}catch(Exception e) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return false;
				}
				if(msgSender == null) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return true;
				}
				msgSender.getInventory().clear();
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully cleared the inventory of " + msgSender.getDisplayName());
			}else {
				// Other players
				Player player = null;
				try {
					player = plugin.getServer().getPlayer(args[0]);
				}catch(Exception e) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return false;
				}

				if(player!=null) {
					player.getInventory().clear();
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully cleared the inventory of " + player.getDisplayName());
					// The notice names a player sender by display name, and the console by its name.
					player.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Your inventory has been cleared by " + (sender instanceof Player ? ((Player)sender).getDisplayName() : sender.getName()) + "!");
				}else {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
				}
			}
		}
		return true;
	}
}
