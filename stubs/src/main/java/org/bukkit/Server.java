package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server, not the server: one world named "world" where the players and
 * mobs named on the command line appear at (0, 64, 0), the plug-in described by plugin.yml on the
 * classpath, and the commands typed on standard input as "sender command [args...]", the sender
 * being a player's name or "console". It prints each message that a player or the console receives
 * as "[name] text", and each change that it makes to the world as a line of its own starting "* ".
 */
public class Server {

	// The stand-in's own, used by the other stand-in classes.
	public final PrintStream out;
	public final List<Player> online = new ArrayList<Player>();
	public final List<String> ops = new ArrayList<String>();
	private final File folder;
	private final List<World> worlds = new ArrayList<World>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final CommandSender console = new CommandSender() {
		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println("[CONSOLE] " + message);
		}
	};

	/**
	 * @param folder where ops.txt (one op's name a line) is read and plugins/ is written
	 * @param joining players' names, and the names of EntityTypes to spawn
	 */
	public Server(File folder, PrintStream out, String... joining) throws IOException {
		this.folder = folder;
		this.out = out;
		File opsFile = new File(folder, "ops.txt");
		if(opsFile.exists()) {
			for (String op : Files.readAllLines(opsFile.toPath())) {
				ops.add(op.trim().toLowerCase());
			}
		}
		World world = new World(this, "world");
		worlds.add(world);
		for (String name : joining) {
			Location spawn = new Location(world, 0, 64, 0);
			try {
				world.entities.add(new LivingEntity(EntityType.valueOf(name), spawn));
			}catch(IllegalArgumentException e) {
				Player player = new Player(name, spawn);
				world.entities.add(player);
				online.add(player);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out, args);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
	}

	/** Creates the class that plugin.yml names as main, gives it its commands, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> entry : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			commands.put(entry.getKey(), new PluginCommand((String) entry.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
		return plugin;
	}

	/** Runs one typed line, "sender command [args...]". */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].isEmpty()) {
			return;
		}
		CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayer(words[0]);
		PluginCommand command = words.length > 1 ? commands.get(words[1].toLowerCase()) : null;
		if(sender == null || command == null) {
			console.sendMessage("Unknown sender or command: " + line);
			return;
		}
		command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
	}

	/**
	 * The online player whose name equals the given one, else the one whose name starts with it and
	 * is the closest in length, ignoring case; null when there is none.
	 */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : online) {
			String candidate = player.getName().toLowerCase();
			if(candidate.equals(name.toLowerCase())) {
				return player;
			}
			if(candidate.startsWith(name.toLowerCase()) && (found == null || candidate.length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	/**
	 * A fixed 20 here, unlike Bukkit, which uses the configured maximum.
	 */
	public int getMaxPlayers() {
		return 20;
	}

	/** The stand-in's own: prints a change that it makes to the world. */
	public void change(String text) {
		out.println("* " + text);
	}

	/** Sends the message to every online player and to the console. */
	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
}
