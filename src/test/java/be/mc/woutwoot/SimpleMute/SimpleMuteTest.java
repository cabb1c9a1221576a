/*
 * Runs the plugin end to end through the stub Server's main: each test feeds lines on standard
 * input and compares everything printed on standard output. A line such as "Bob: hi" is chat from
 * that player, a leading slash is a command, and "stop" ends a run early. The temporary folder is
 * the data folder, so a second run in one test reads what the first saved.
 */
package be.mc.woutwoot.SimpleMute;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import com.sun.net.httpserver.HttpServer;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleMuteTest{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Restores System.out in the finally block so a failing run still leaves the console usable,
	 * then returns the captured text decoded as UTF-8.
	 */
	String run(String... lines) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			Server.main(new String[]{folder.getRoot().getPath()});
		} finally {
			System.setOut(console);
		}
		return out.toString(UTF_8);
	}

	@Test
	public void muteBlocksChatUntilUnmute() throws Exception{
		Files.writeString(folder.getRoot().toPath().resolve("config.yml"), "mutetext: <player> is muted");
		String muted = "[to Bob] [SimpleMute]: Bob is muted\n", mute = muted + "You muted Bob\n";
		String unmute = "[to Bob] [SimpleMute]: You have been unmuted\nYou unmuted Bob\n";
		// Each mute prints Bob's notice and then the confirmation, so two mutes plus blocked chat
		// give mute, mute, muted; the short forms m and um act like mute and unmute.
		assertEquals("<Bob> hi\n" + mute + mute + muted + unmute + "<Bob> b\n" + mute + mute + muted + unmute + "<Bob> d\n" + unmute,
				run("Bob: hi", "/mute Bob", "/mute Bob", "Bob: a", "/unmute Bob", "Bob: b",
						"/sm mute Bob", "/sm m Bob", "Bob: c", "/sm um Bob", "Bob: d", "/sm unmute Bob"));
	}

	@Test
	public void listAndTagOutliveRestart() throws Exception{
		assertEquals("\u00A7c==> \u00A79playername\nYou muted Bob\nTag has been set to: \u00A7cMy Tag: \n"
				+ "/sm list|mute <player>|unmute <player>|tag <tag>\n",
				run("/sm lst", "/mute Bob", "/sm tag &cMy_Tag:_", "/sm", "stop"));
		// The second run shares the folder, so the saved list and tag survive: Bob is still listed
		// and muted, and his chat yields only the tagged notice.
		assertEquals("\u00A7c==> \u00A79playername\n\u00A7c==> \u00A79Bob\n[to Bob] \u00A7cMy Tag: You have been muted\n",
				run("/sm list", "Bob: hi"));
	}

	@Test
	public void updateCheckBroadcastsOnlyNewerVersion() throws Exception{
		String[] version = {"3"};
		// Port 8989 must be free; the handler serves whatever version[0] holds, so each run can
		// see a different version.
		HttpServer http = HttpServer.create(new InetSocketAddress(8989), 0);
		http.createContext("/mc/SimpleMute/version.ver", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(version[0].getBytes());
			exchange.close();
		});
		http.start();
		try {
			assertEquals("There is a new version of SimpleMute available! Download it at BukkitDev.\n", run());
			version[0] = "2";
			// A served version of 2 must produce no output at all, where 3 produced the broadcast.
			assertEquals("", run());
		} finally {
			http.stop(0);
		}
	}
}
