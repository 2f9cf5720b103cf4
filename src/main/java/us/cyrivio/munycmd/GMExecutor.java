/*
 * Toggles a player's game mode between creative and survival, for the sender when no argument is
 * given or for a named online player otherwise. Each branch reads the current mode, sets the
 * opposite one and keeps the new mode in a local so the confirmation can name it. The other-player
 * branch also tells the target who changed it.
 */
package us.cyrivio.munycmd;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GMExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public GMExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender.hasPermission("munycmd.gm")) {
			if (args.length == 0) {
				//Player Sender
				Player msgSender = null;
				try {
					// A console sender has no player of its own name, so it gets the not-found
					// reply here rather than a toggle.
					msgSender = plugin.getServer().getPlayer(sender.getName());
				}catch(Exception e) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return false;
				}
				if(msgSender == null) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return true;
				}
				
				GameMode gamemode = msgSender.getGameMode();
				
				// Only CREATIVE flips to SURVIVAL; every other mode, survival or adventure alike,
				// goes to CREATIVE, so a player in adventure lands in creative.
				if(gamemode.equals(GameMode.CREATIVE)) {
					msgSender.setGameMode(GameMode.SURVIVAL);
					// Reassigned so the message reports the mode just set rather than the one read
					// above.
					gamemode = GameMode.SURVIVAL;
				}else {
					msgSender.setGameMode(GameMode.CREATIVE);
					gamemode = GameMode.CREATIVE;
				}
				
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully changed the gamemode of " + msgSender.getDisplayName() + " to " + ChatColor.AQUA + gamemode.name());
			}else {
				// Other players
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

				GameMode gamemode = player.getGameMode();
				
				if(gamemode.equals(GameMode.CREATIVE)) {
					player.setGameMode(GameMode.SURVIVAL);
					gamemode = GameMode.SURVIVAL;
				}else {
					player.setGameMode(GameMode.CREATIVE);
					gamemode = GameMode.CREATIVE;
				}
				
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully changed the gamemode of " + player.getDisplayName() + " to " + ChatColor.AQUA + gamemode.name());
				// The target sees the sender's plain name, not a display name, unlike the
				// confirmations in the other executors.
				player.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Your gamemode was set to " + ChatColor.AQUA + gamemode.name() + ChatColor.GREEN + " by " + sender.getName());
			}
		}
		return true;
	}
}
