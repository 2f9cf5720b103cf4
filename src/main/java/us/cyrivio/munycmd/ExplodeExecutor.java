/*
 * Creates an explosion at a named online player's position and tells both the sender and that
 * player who was hit and by whom. Missing arguments and unknown names end with an error to the
 * sender and no explosion.
 */
package us.cyrivio.munycmd;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExplodeExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public ExplodeExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Without the munycmd.explode permission nothing is sent and true is returned.
		if(sender.hasPermission("munycmd.explode")) {
			if(args.length==0) {
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  You forgot some arguments.  (Explodee)");
			}else {
				
				Player player = null;
				try {
					player = plugin.getServer().getPlayer(args[0]);
				}catch(Exception e) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Could not find specified player!");
					// Returning false here, unlike the null case below, makes Bukkit also show the
					// command's usage text.
					return false;
				}
				if(player == null) {
					sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.RED + " Error:  Could not find specified player!");
					return true;
				}
				
				Location location = player.getLocation();
				// The world comes from the target, so the blast lands in whichever world the
				// target is in, not the sender's.
				World world = player.getWorld();	
				// Creates an explosion at the player's location.
				world.createExplosion(location, 3f);
				
				sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully exploded " + player.getDisplayName() + "!");
				// The notice names a player sender by display name, and the console by its name.
				player.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " You've been exploded by " + (sender instanceof Player ? ((Player)sender).getDisplayName() : sender.getName()) + "!");
			}
		}
		return true;
	}
}
