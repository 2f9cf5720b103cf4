/*
 * Drives the plug-in end to end: each test types lines through Server.run as "sender command args"
 * and compares what was printed, with colour codes stripped, against the expected messages and
 * world changes. Alice is an op through ops.txt, so she and the console pass every permission
 * check while Bob passes none. The Server is built on the first run call, so a test can write the
 * plug-in's config.yml before that.
 */
package us.cyrivio.munycmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each command typed on the stand-in server, which loads the plug-in from plugin.yml, with Alice
 * (an op), Bob, a zombie and a cow at (0, 64, 0).
 */
public class CommandsTest {

	/**
	 * Each test gets a new folder under target, so ops.txt and config.yml never carry over.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	/**
	 * What the console sees when no player is found, including the two spaces after the colon.
	 */
	private static final String NOT_FOUND = "[CONSOLE] [MunyCMD] Error:  Unable to find the player, please check the spelling!\n";

	/**
	 * Holds all printed output; run empties it first, so reading it directly gives the last batch
	 * with colour codes kept.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void writeOps() throws Exception {
		// Must exist before the Server is built, since its constructor reads ops.txt once,
		// lowercasing each name.
		Files.write(folder.newFile("ops.txt").toPath(), "Alice\n".getBytes());
	}

	/** Runs the lines, starting the server first if need be, and returns what it printed, colour codes left out. */
	private String run(String... lines) throws Exception {
		if(server == null) {
			// ZOMBIE and COW name EntityType values and spawn as mobs; Alice and Bob match none
			// and join as players, all at (0, 64, 0).
			server = new Server(folder.getRoot(), new PrintStream(printed, true, "UTF-8"), "Alice", "Bob", "ZOMBIE", "COW");
			server.load();
		}
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		// Drops each section sign and the character after it, so "§cthere" becomes "there".
		return printed.toString("UTF-8").replaceAll("\u00A7.", "");
	}

	@Test
	public void ciClearsOwnOrNamedInventory() throws Exception {
		// "bo" finds Bob because getPlayer falls back to the shortest online name starting with
		// the text, ignoring case.
		assertEquals("* Alice's inventory cleared\n[Alice] [MunyCMD] Successfully cleared the inventory of Alice\n", run("Alice ci"));
		assertEquals("* Bob's inventory cleared\n[Alice] [MunyCMD] Successfully cleared the inventory of Bob\n"
				+ "[Bob] [MunyCMD] Your inventory has been cleared by Alice!\n", run("Alice ci bo"));
		// Plain ci from the console reports no player found; naming Bob works, and Bob is told
		// CONSOLE did it.
		assertEquals(NOT_FOUND + "* Bob's inventory cleared\n[CONSOLE] [MunyCMD] Successfully cleared the inventory of Bob\n"
				+ "[Bob] [MunyCMD] Your inventory has been cleared by CONSOLE!\n", run("console ci", "console ci Bob"));
	}

	@Test
	public void clRemovesMobsAndKeepsPlayers() throws Exception {
		assertEquals("* ZOMBIE removed from world (0.0, 64.0, 0.0)\n* COW removed from world (0.0, 64.0, 0.0)\n"
				+ "[Alice] [MunyCMD] Successfully removed 2 entities in 1 worlds!\n", run("Alice cl"));
		assertEquals(2, server.getWorlds().get(0).getLivingEntities().size());
		// A second sweep finds nothing left, so the count is 0.
		assertEquals("[Alice] [MunyCMD] Successfully removed 0 entities in 1 worlds!\n", run("Alice cl"));
	}

	@Test
	public void explodeAtPlayer() throws Exception {
		assertEquals("* explosion of power 3.0 at world (0.0, 64.0, 0.0)\n[Alice] [MunyCMD] Successfully exploded Bob!\n"
				+ "[Bob] [MunyCMD] You've been exploded by Alice!\n", run("Alice explode Bob"));
		assertTrue(run("console explode Bob").endsWith("[Bob] [MunyCMD] You've been exploded by CONSOLE!\n"));
	}

	@Test
	public void gmTogglesCreativeAndSurvival() throws Exception {
		// Players start in SURVIVAL, so two plain gm calls flip Alice to CREATIVE and back;
		// contains skips the "* " change line.
		assertTrue(run("Alice gm").contains("[Alice] [MunyCMD] Successfully changed the gamemode of Alice to CREATIVE"));
		assertTrue(run("Alice gm").contains("[Alice] [MunyCMD] Successfully changed the gamemode of Alice to SURVIVAL"));
		assertEquals("* Bob's game mode set to CREATIVE\n[Alice] [MunyCMD] Successfully changed the gamemode of Bob to CREATIVE\n"
				+ "[Bob] [MunyCMD] Your gamemode was set to CREATIVE by Alice\n", run("Alice gm Bob"));
		assertEquals(NOT_FOUND, run("console gm"));
	}

	@Test
	public void kickIsAnnouncedToAll() throws Exception {
		String announced = run("Alice kick Bob &cspam now");
		// Read raw: Bob's kick reason turns "&c" into a colour code, with "§a " before it and "§b
		// - MunyCMD" after it.
		assertTrue(printed.toString("UTF-8").contains("* Bob kicked: \u00A7a \u00A7cspam now\u00A7b - MunyCMD\n"));
		assertTrue(announced.contains("[Alice] [MunyCMD] Alice has kicked Bob from the server. (Reason: &cspam now)\n"));
		// The console receives the notice too, so the kick reaches beyond the sender.
		assertTrue(announced.contains("[CONSOLE] [MunyCMD] Alice has kicked Bob"));
		assertEquals(1, server.getOnlinePlayers().length);
	}

	@Test
	public void kickIsToldOnlyToSenderWhenNotAnnounced() throws Exception {
		File config = new File(folder.newFolder("plugins", "MunyCMD"), "config.yml");
		// Written before the first run, so saveDefaultConfig keeps this file and the kick is told
		// only to Alice.
		Files.write(config.toPath(), "announce_kicks: false\n".getBytes());
		assertEquals("* Bob kicked:  No reason specified! - MunyCMD\n"
				+ "[Alice] [MunyCMD] Alice has kicked Bob from the server. (Reason: No reason specified!)\n", run("Alice kick Bob"));
	}

	@Test
	public void listShowsCountAndNames() throws Exception {
		assertEquals("[Alice] There are 2 out of 20 players online.\n[Alice] Players: Alice, Bob\n", run("Alice list"));
	}

	@Test
	public void shoutBroadcastsWithColours() throws Exception {
		run("Alice shout hi &cthere");
		String shout = "\u00A7b[MunyCMD\u00A76:\u00A79Shout\u00A7b]\u00A7a hi \u00A7cthere\n";
		// Raw output: the broadcast reaches each online player in join order, then the console,
		// with "&c" turned into "§c".
		assertEquals("[Alice] " + shout + "[Bob] " + shout + "[CONSOLE] " + shout, printed.toString("UTF-8"));
	}

	@Test
	public void tpMovesSenderToPlayer() throws Exception {
		// Builds the server without typing anything, so Bob can be moved first.
		run();
		server.getPlayer("Bob").teleport(new Location(server.getWorlds().get(0), 5, 70, -5));
		assertTrue(run("Alice tp Bob").startsWith("* Alice teleported to world (5.0, 70.0, -5.0)\n[Alice] [MunyCMD] Successfully teleported to Bob\n"));
	}

	@Test
	public void tprMovesByReportedOffsets() throws Exception {
		// Groups 2 to 4 are the mover's new x, y and z; groups 5 to 7 are the X, Y and Z reported
		// to the sender.
		Pattern moved = Pattern.compile("\\* (\\w+) teleported to world \\((.+), (.+), (.+)\\)\n.* X: (.+) Y: (.+) Z: (.+)\n");
		for (String line : new String[] {"Alice tpr", "Alice tpr Bob"}) {
			Matcher m = moved.matcher(run(line));
			assertTrue(m.lookingAt());
			// Everyone starts at (0, 64, 0), so the reported values are offsets: a reported Y of
			// 3.0 means a new y of 67.0.
			assertEquals(m.group(5), m.group(2));
			assertEquals(Double.parseDouble(m.group(6)) + 64, Double.parseDouble(m.group(3)), 0);
			assertEquals(m.group(7), m.group(4));
		}
		assertTrue(run("console tpr Bob").contains("[Bob] [MunyCMD] You've been teleported by CONSOLE to X: "));
	}

	@Test
	public void missingArgumentsAndUnknownPlayersAreReported() throws Exception {
		String forgot = "[Alice] [MunyCMD] Error:  You forgot some arguments.";
		assertEquals(forgot + "  (Explodee)\n" + forgot + "\n" + forgot + "\n", run("Alice explode", "Alice kick", "Alice shout"));
		String notFound = "[Alice] [MunyCMD] Error:  Unable to find the player, please check the spelling!\n";
		assertEquals(notFound + notFound + notFound + notFound + notFound, run("Alice tp", "Alice tp Zed", "Alice ci Zed", "Alice gm Zed", "Alice tpr Zed"));
		// explode and kick word an unknown player differently from the other commands.
		assertEquals("[Alice] [MunyCMD] Error:  Could not find specified player!\n"
				+ "[Alice] [MunyCMD] Error:  Could not kick player.  Is that player online?\n", run("Alice explode Zed", "Alice kick Zed"));
	}

	@Test
	public void senderWithoutPermissionGetsNothing() throws Exception {
		// Bob is no op, and not even a usage line is printed, so each executor returns true
		// without a message.
		assertEquals("", run("Bob ci", "Bob cl", "Bob explode Alice", "Bob gm", "Bob kick Alice", "Bob list", "Bob munycmd", "Bob shout hi", "Bob tp Alice", "Bob tpr"));
		assertEquals("", run("Alice munycmd"));
	}
}
