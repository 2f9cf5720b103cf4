/*
 * Holds the handler for the main plugin command along with three network helpers: one reads a web
 * page into a single string, one reads search results and shows each to a player, and one
 * downloads a URL to a file. The helpers share the private close method, which closes a stream
 * when there is one and reports whether closing worked. fetchPage and search close their reader in
 * a finally block, while Download closes its channel and file stream at the end.
 */
package us.cyrivio.munycmd;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MunyCMDExecutor implements CommandExecutor {

	@SuppressWarnings("unused")
	private MunyCMD plugin;

	/**
	 * Constructor
	 * @param instance The instance (this) of the main plugin
	 */
	public MunyCMDExecutor(MunyCMD instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		sender.hasPermission("munycmd.munycmd");
		
		return true;
	}

	public String fetchPage(String address) {
		String result = "";
		BufferedReader in = null;
		try {
			URL url = new URL(address);
			URLConnection connection = url.openConnection();
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String inputLine;

			// Lines are joined with no separator, so a page with lines "ab" and "cd" comes back as
			// "abcd".
			while ((inputLine = in.readLine()) != null) {
				result+= inputLine;
			}
			return result;
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			close(in);
		}
		return result;
	}

	public String search(final String address, Player player) {
		String result = "";
		BufferedReader in = null;
		try {
			URL url = new URL(address);
			URLConnection connection = url.openConnection();
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String inputLine;

			// Each line is either one record or the literal "no_results"; every line is also added
			// to the returned string.
			while ((inputLine = in.readLine()) != null) {
				result+= inputLine;

				if(inputLine.equals("no_results")) {
					player.sendMessage(ChatColor.AQUA + "[CloudRepo] " + ChatColor.RED + "No results were found!");
				}else {
					// A record is made of fields separated by "~", each a key and a value
					// separated by "@", and the value after "@" is kept; for "id@12~name@Foo",
					// field 0 gives "12". Field 5 is skipped, and a record with fewer than eight
					// fields throws, which ends the loop through the catch below.
					String id = inputLine.split("[~]")[0].split("[@]")[1];
					String name = inputLine.split("[~]")[1].split("[@]")[1];
					String desc = inputLine.split("[~]")[2].split("[@]")[1];
					String post_date = inputLine.split("[~]")[3].split("[@]")[1];
					String size = inputLine.split("[~]")[4].split("[@]")[1];
					String download_count = inputLine.split("[~]")[6].split("[@]")[1];
					String author = inputLine.split("[~]")[7].split("[@]")[1];

					player.sendMessage(ChatColor.GOLD + "--------" + "[" + ChatColor.AQUA + "Search Result" +  ChatColor.GOLD + "]" + "--------");
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Plugin ID: " + ChatColor.BLUE + id);
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Name: " + ChatColor.DARK_AQUA + name);
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Description: " + ChatColor.YELLOW + desc);
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Post Date: " + ChatColor.DARK_GREEN + post_date);
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Size: " + ChatColor.DARK_PURPLE + size);
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Downloads: " + ChatColor.LIGHT_PURPLE + download_count);
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Install command: /cr install " + ChatColor.GREEN + name);
					player.sendMessage(ChatColor.GOLD + "|- " + ChatColor.AQUA + "Author: " + ChatColor.WHITE + author);
					player.sendMessage(ChatColor.GOLD + "--------" + "[" + ChatColor.AQUA + "End Search Result" +  ChatColor.GOLD + "]" + "--------");

				}

			}
			return result;
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			close(in);
		}
		return result;
	}


	public Boolean Download(String address, String location) {
		// Starts true and is cleared by any failing step. The steps keep running after a failure,
		// and a null URL, channel or stream left by an earlier step makes the later ones throw and
		// be caught too.
		Boolean success = true;
		URL file = null;
		try {
			file = new URL(address);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			success = false;
		}
		ReadableByteChannel rbc = null;
		try {
			rbc = Channels.newChannel(file.openStream());
		} catch (Exception e1) {
			e1.printStackTrace();
			success = false;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(location);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			success = false;
		}
		try {
			// Copies from position 0 of the file, at most 1 << 24 = 16,777,216 bytes in this one
			// call.
			fos.getChannel().transferFrom(rbc, 0, 1 << 24);
		} catch (Exception e1) {
			e1.printStackTrace();
			success = false;
		}
		// Whatever was opened is closed, whichever steps failed.
		if(!close(rbc)) {
			success = false;
		}
		if(!close(fos)) {
			success = false;
		}

		return success;
	}

	/** Closes what a helper opened, if it was opened; false when closing fails. */
	private static boolean close(Closeable closeable) {
		try {
			if(closeable != null) {
				closeable.close();
			}
			return true;
		}catch(IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
