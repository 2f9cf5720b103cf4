package us.cyrivio.munycmd;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: reads the settings and hands each executor to its command.
 */
public class MunyCMD extends JavaPlugin {

	// Whether KickExecutor announces a kick to everyone, or tells only the sender.
	public static boolean announce_kicks;

	@Override
	public void onEnable() {
		// Writes the shipped config.yml only when none exists, so an edited announce_kicks is
		// kept.
		saveDefaultConfig();
		// Read once here, so a change to config.yml counts only from the next enable.
		announce_kicks = getConfig().getBoolean("announce_kicks");

		getCommand("ci").setExecutor(new CIExecutor(this));
		getCommand("cl").setExecutor(new CLExecutor(this));
		getCommand("explode").setExecutor(new ExplodeExecutor(this));
		getCommand("gm").setExecutor(new GMExecutor(this));
		getCommand("kick").setExecutor(new KickExecutor(this));
		getCommand("list").setExecutor(new ListExecutor(this));
		getCommand("munycmd").setExecutor(new MunyCMDExecutor(this));
		getCommand("shout").setExecutor(new ShoutExecutor(this));
		getCommand("tp").setExecutor(new TPExecutor(this));
		getCommand("tpr").setExecutor(new TPRExecutor(this));
	}
}
