/*
 * Teleports a player by a random offset from where they stand, either the sender when no argument
 * is given or a named online player otherwise. Each branch finds the player, draws one offset per
 * axis, adds them to that player's location, teleports there and reports the offsets. The
 * other-player branch also tells the target who moved them.
 */
package us.cyrivio.munycmd;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPRExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public TPRExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender.hasPermission("munycmd.tpr")) {
			if (args.length == 0) {
				//Player Sender
				Player msgSender = null;
				try {
					msgSender = plugin.getServer().getPlayer(sender.getName());
				}catch(Exception e) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return false;
				}
				if(msgSender == null) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Unable to find the player, please check the spelling!");
					return true;
				}

				Location loc = msgSender.getLocation();
				Random random = new Random();
				// nextInt(999) gives 0 to 998, so every offset is zero or positive and the move
				// only goes toward larger X, Y and Z.
				double x = random.nextInt(999);
				double y = random.nextInt(999);
				double z = random.nextInt(999);

				// Standing at (100, 64, -20) with draws 5, 10 and 300 gives (105, 74, 280).
				loc.add(x, y, z);

				msgSender.teleport(loc);

				// The numbers shown are the random offsets, not the coordinates of the new
				// location.
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully teleported to X: " + x + " Y: " + y + " Z: " + z);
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

				// The sender's name is needed for the notice sent to the target; a console sender
				// is not found as a player, and its own name is used instead.
				Player msgSender = plugin.getServer().getPlayer(sender.getName());

				Location loc = player.getLocation();
				Random random = new Random();
				// Same draw as the self branch: each axis gets 0 to 998 added to the target's
				// current position.
				double x = random.nextInt(999);
				double y = random.nextInt(999);
				double z = random.nextInt(999);

				loc.add(x, y, z);

				// The target is moved, not the sender, so a console sender can use this branch.
				player.teleport(loc);

				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully teleported " + player.getDisplayName() + ChatColor.GREEN + " to X: " + x + " Y: " + y + " Z: " + z);
				player.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " You've been teleported by " + (msgSender != null ? msgSender.getDisplayName() : sender.getName()) + ChatColor.GREEN + " to X: " + x + " Y: " + y + " Z: " + z);
			}
		}
		return true;
	}
}
