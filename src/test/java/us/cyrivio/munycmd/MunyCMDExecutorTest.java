/*
 * Checks three helpers of MunyCMDExecutor, fetchPage, search and Download, against a JDK
 * HttpServer on a loopback port the system picks, with the plug-in loaded by a Server holding only
 * Alice. The handler picks the body by path: /page gives two lines, /none gives a no_results line,
 * and any other path gives two result records.
 */
package us.cyrivio.munycmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** The helpers of the executor made from the plug-in as the stand-in server loads it, against a web server on loopback. */
public class MunyCMDExecutorTest {

	// Nothing listens on port 1 of loopback.
	private static final String NO_SERVER = "http://127.0.0.1:1/";
	private static final String RESULT = "id@7~name@Warp~desc@Warps you~post_date@2014-01-02~size@12KB~skipped@x~downloads@40~author@ann\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private HttpServer web;
	private Server server;
	private MunyCMDExecutor executor;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which address reads back.
		web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		web.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.equals("/page") ? "one\ntwo\n" : path.equals("/none") ? "no_results\n" : RESULT + RESULT.replace("@7", "@8")).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		web.start();
		server = new Server(folder.getRoot(), new PrintStream(printed, true, "UTF-8"), "Alice");
		// load returns the plug-in as a JavaPlugin; the executor is built here, apart from the
		// ones onEnable registers.
		executor = new MunyCMDExecutor((MunyCMD) server.load());
	}

	@After
	public void stop() {
		// Frees the port right away after each test.
		web.stop(0);
	}

	private String address(String path) {
		return "http://127.0.0.1:" + web.getAddress().getPort() + path;
	}

	@Test
	public void fetchPageJoinsLines() {
		// Line breaks are dropped, so "one\ntwo\n" gives "onetwo"; a refused connection gives an
		// empty string.
		assertEquals("onetwo", executor.fetchPage(address("/page")));
		assertEquals("", executor.fetchPage(NO_SERVER));
	}

	@Test
	public void searchShowsOneBlockPerResult() throws Exception {
		executor.search(address("/results"), server.getPlayer("Alice"));
		String shown = printed.toString("UTF-8").replaceAll("\u00A7.", "");
		// The header count is the number of pieces minus one: two records give two blocks.
		assertEquals(2, shown.split("\\[Alice\\] --------\\[Search Result\\]--------").length - 1);
		// The skipped field shows no line between Size and Downloads, and the install command uses
		// the name.
		assertTrue(shown.contains("[Alice] |- Plugin ID: 7\n[Alice] |- Name: Warp\n[Alice] |- Description: Warps you\n"
				+ "[Alice] |- Post Date: 2014-01-02\n[Alice] |- Size: 12KB\n[Alice] |- Downloads: 40\n"
				+ "[Alice] |- Install command: /cr install Warp\n[Alice] |- Author: ann\n[Alice] --------[End Search Result]--------\n"));
		assertTrue(shown.contains("[Alice] |- Plugin ID: 8\n"));

		printed.reset();
		executor.search(address("/none"), server.getPlayer("Alice"));
		assertEquals("[Alice] [CloudRepo] No results were found!\n", printed.toString("UTF-8").replaceAll("\u00A7.", ""));
	}

	@Test
	public void downloadSavesFileOrReturnsFalse() throws Exception {
		File saved = new File(folder.getRoot(), "page.txt");
		// Unlike fetchPage, the file keeps the served bytes, line breaks included.
		assertTrue(executor.Download(address("/page"), saved.getPath()));
		assertArrayEquals("one\ntwo\n".getBytes("UTF-8"), Files.readAllBytes(saved.toPath()));
		assertFalse(executor.Download(NO_SERVER, saved.getPath()));
		// No descriptor is left open on the file.
		for (File open : new File("/proc/self/fd").listFiles()) {
			// On Linux each entry of /proc/self/fd links to a file this process holds open, and
			// the canonical path resolves the link.
			assertNotEquals(saved.getCanonicalPath(), open.getCanonicalPath());
		}
	}
}
