/*
 * Removes every non-player living entity from every world the server returns, then tells the
 * sender how many entities and worlds were covered.
 */
package us.cyrivio.munycmd;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CLExecutor implements CommandExecutor {

	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public CLExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(sender.hasPermission("munycmd.butcher")) {
			Integer killed_entities = 0;
			Integer cleared_worlds = 0;
			List<World> worlds = plugin.getServer().getWorlds();

			for (World world : worlds) {
				// Counted once for each world visited, not only for worlds with removals, so 3
				// worlds holding 40 mobs between them report "40 entities in 3 worlds" even if two
				// are empty.
				cleared_worlds++;
				List<LivingEntity> entities = world.getLivingEntities();
				for (LivingEntity en : entities) {
					// Players are the one type kept; every other living entity counts toward the
					// total as it is removed.
					if(!en.getType().equals(EntityType.PLAYER)) {
						en.remove();
						killed_entities++;
					}
				} 
			}
			sender.sendMessage(ChatColor.AQUA + "[MunyCMD]" + ChatColor.GREEN + " Successfully removed " + killed_entities + " entities in " + cleared_worlds + " worlds!");

		}

		return true;
	}
}
