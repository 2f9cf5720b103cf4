/*
 * Tells the sender how many players are online out of the server maximum and lists their display
 * names, separated by commas.
 */
package us.cyrivio.munycmd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public ListExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Senders without munycmd.list get no output.
		if(sender.hasPermission("munycmd.list")) {
			Player[] online = plugin.getServer().getOnlinePlayers();
			Integer oPlayers = online.length;
			Integer mPlayers = plugin.getServer().getMaxPlayers();
			// "None" is shown as it is when nobody is online; with players A and B online the loop
			// replaces it with "A" and then makes "A, B".
			String playerList = "None";
			
			for(Player player : online) {
				String username = player.getDisplayName();
				if(playerList.equals("None")){
					playerList = username;
				}else{
					playerList += ", " + username;
				}
			}
			sender.sendMessage(ChatColor.AQUA + "There are " + ChatColor.GREEN + oPlayers + ChatColor.AQUA + " out of " + ChatColor.GREEN + mPlayers + ChatColor.AQUA + " players online.");
			sender.sendMessage(ChatColor.GREEN + "Players: " + '\u00A7' + " " + playerList);
		}
		return true;
	}
}
