/*
 * Kicks a named online player with an optional reason built from the remaining arguments. It then
 * reports the kick to the whole server or only to the sender, depending on the static
 * MunyCMD.announce_kicks flag.
 */
package us.cyrivio.munycmd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class KickExecutor implements CommandExecutor {

	private MunyCMD plugin;
	
	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public KickExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(sender.hasPermission("munycmd.kick")) {
			if(args.length != 0) {
				
				// Names
				String player = "";
				try {
				// When no player matches, the getName call fails, the exception is caught, and the
				// raw argument is kept as the name shown in messages.
				player = plugin.getServer().getPlayer(args[0]).getName();
				}catch(Exception e) {
					player = args[0];
				}
				
				// Reason
				String reason = "";
				for (int n = 1; n < args.length; n++) {
					// Each word gets a leading space, so the args Bob, too and loud give " too
					// loud", which lines up after "Reason:" in the report.
					reason += " " + args[n];
				}
				if(reason.equals("")) {
					reason = " No reason specified!";
				}
				
				// Whether the kick succeeded
				Boolean kicked = false;
				try {
					// Translates & color codes in the kick reason
					plugin.getServer().getPlayer(args[0]).kickPlayer(ChatColor.GREEN + reason.replaceAll("&([0-9a-fA-F])", "\u00A7$1") + ChatColor.AQUA + " - MunyCMD");
					kicked = true;
				}catch(Exception e) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Could not kick player.  Is that player online?");
					kicked = false;
				}
				
				if(MunyCMD.announce_kicks) {
					if(kicked.equals(true)) {
						plugin.getServer().broadcastMessage(ChatColor.AQUA + "[MunyCMD] " + ChatColor.GREEN + sender.getName() + ChatColor.BLUE + " has kicked " + ChatColor.RED + player + ChatColor.BLUE + " from the server. (" + ChatColor.GOLD + "Reason:" + ChatColor.BLUE + reason + ChatColor.BLUE + ")");
					}
				}else{
					if(kicked.equals(true)) {
						sender.sendMessage(ChatColor.AQUA + "[MunyCMD] " + ChatColor.GREEN + sender.getName() + ChatColor.BLUE + " has kicked " + ChatColor.RED + player + ChatColor.BLUE + " from the server. (" + ChatColor.GOLD + "Reason:" + ChatColor.BLUE + reason + ChatColor.BLUE + ")");
					}
				}
				
			}else {
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  You forgot some arguments.");
			}
		}

		return true;
	}
}
