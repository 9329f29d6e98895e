/*
 * Drives the waypoint plugin end to end through the test server. Before each test the plugins
 * folder is wiped, standard output is redirected into a buffer, and a fresh server loads the
 * plugin.yml and classes found by this class's loader. Tests feed console lines through run and
 * compare the exact printed text, and sometimes alice's data file, with expected strings. Player
 * messages print with the player's name in brackets, teleports print as a line naming the
 * destination, and console replies print bare.
 */
package net.pelsaren.spigot.newsimplewaypoints;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/**
 * Runs the plugin in the stand-in server, as loaded from the build's plugin.yml and classes.
 */
class PluginTest {
	/**
	 * Kept so that restore can put the real standard output back after each test.
	 */
	static final PrintStream stdout = System.out;
	/**
	 * Collects everything that players, the console and the server print during a test.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Path data_file;
	
	@BeforeEach
	void start() throws Exception {
		// Files.walk throws when the folder does not exist yet, which the catch below swallows.
		try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
			// Reverse order deletes each file before the folder that holds it, so each test starts
			// with no config and no waypoint data.
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		} catch (IOException ex) {
			// No plugins folder yet.
		}
		// From here on, every System.out.println by the server and its players lands in out.
		System.setOut(new PrintStream(out, true));
		server = new Server();
		server.load(getClass().getClassLoader());
		// The server derives alice's UUID from her name, so this path stays the same for every
		// server a test starts.
		data_file = Path.of("plugins/NewSimpleWaypoints/data/"+server.player("alice").getUniqueId());
	}
	
	@AfterEach
	void restore() {
		System.setOut(stdout);
	}
	
	/** Runs the console lines and returns what they printed. */
	String run(String... lines) {
		// Resetting first means the result holds only the output of these lines.
		out.reset();
		for (String line : lines) server.dispatch(line);
		return out.toString();
	}
	
	String data() throws IOException {
		return Files.readString(data_file);
	}
	
	@Test
	void enableWritesConfigAndALoadReadsWaypointsBack() throws Exception {
		assertEquals("allow-overwrite: false\n",
				Files.readString(Path.of("plugins/NewSimpleWaypoints/config.yml")));
		run("as alice makewp home");
		// Calls onDisable on each loaded plugin before a second server is loaded from the same
		// folder.
		server.stop();
		server = new Server();
		server.load(getClass().getClassLoader());
		// The message begins with a newline, so the bracketed prefix stands alone, and each world
		// heading follows a line holding one space.
		assertEquals("[alice] \n \nworld:\n  home\n", run("as alice listwps"));
	}
	
	@Test
	void makewpWritesTheSpotAndRefusesAnExistingName() throws Exception {
		// A new player stands at 0 64 0 in world, so moving first shows that makewp stores where
		// the player currently stands.
		assertEquals("[alice] Waypoint created.\n", run("move alice world_nether 1 2 3", "as alice makewp home"));
		// Each line of the data file holds the name, the world, and x y z as doubles.
		assertEquals("home world_nether 1.0 2.0 3.0\n", data());
		assertEquals("[alice] You already have a waypoint with that name, and waypoint "
				+ "overwriting is turned off.\n", run("move alice world 5 6 7", "as alice makewp home"));
		// The refused makewp leaves the file untouched, because allow-overwrite is false by
		// default.
		assertEquals("home world_nether 1.0 2.0 3.0\n", data());
	}
	
	@Test
	void removewpTakesTheWaypointOut() throws Exception {
		run("as alice makewp home", "as alice makewp mine");
		// The empty string means that a successful removal sends no message at all.
		assertEquals("", run("as alice removewp home"));
		assertEquals("mine world 0.0 64.0 0.0\n", data());
		assertEquals("[alice] You do not have a waypoint with that name.\n", run("as alice removewp home"));
	}
	
	@Test
	void teleportwpMovesAndWbackSwapsBetweenTwoSpots() {
		// Before any teleport there is no back spot to return to.
		assertEquals("[alice] You do not have a previous location.\n", run("as alice wback"));
		run("as alice makewp home", "move alice world_the_end 8 9 10");
		assertEquals("alice teleported to world 0.0 64.0 0.0\n", run("as alice teleportwp home"));
		assertEquals("alice teleported to world_the_end 8.0 9.0 10.0\n", run("as alice wback"));
		// wback also records the spot it leaves, so repeated calls alternate between the two
		// places.
		assertEquals("alice teleported to world 0.0 64.0 0.0\n", run("as alice wback"));
	}
	
	@Test
	void listwpsSortsAndLeavesOutTheBackEntry() throws Exception {
		assertEquals("[alice] You have no saved waypoints.\n", run("as alice listwps"));
		run("as alice makewp mine", "move alice world_nether 1 2 3", "as alice makewp b",
				"as alice makewp a", "as alice teleportwp mine");
		// Names are grouped by world and sorted within it, so b, made before a, still lists after
		// it; the back entry made by the teleport is left out.
		assertEquals("[alice] \n \nworld:\n  mine\n \nworld_nether:\n  a\n  b\n", run("as alice listwps"));
		run("as alice removewp mine", "as alice removewp a", "as alice removewp b");
		// Once every named waypoint is gone, the file still holds the back entry, yet the listing
		// reports none.
		assertTrue(data().startsWith("$__back__$"));
		assertEquals("[alice] You have no saved waypoints.\n", run("as alice listwps"));
	}
	
	@Test
	void nswreloadReadsEditedData() throws Exception {
		run("as alice makewp home");
		// Edits the file directly; nothing changes until nswreload reads it.
		Files.writeString(data_file, "cave world_nether 1 2 3\n");
		assertEquals("Config and data reloaded.\n", run("nswreload"));
		// The integer coordinates are accepted, and home is gone, so the reload replaces the data
		// rather than merging it.
		assertEquals("[alice] \n \nworld_nether:\n  cave\n", run("as alice listwps"));
	}
	
	@Test
	void nswreloadReadsAnEditedConfig() throws Exception {
		Path config = Path.of("plugins/NewSimpleWaypoints/config.yml");
		run("as alice makewp home", "move alice world 5 6 7");
		Files.writeString(config, "allow-overwrite: true\n");
		// After the reload, makewp with the existing name replaces home with the new spot 5 6 7.
		assertEquals("Config and data reloaded.\n[alice] Waypoint created.\n",
				run("nswreload", "as alice makewp home"));
		assertEquals("home world 5.0 6.0 7.0\n", data());
		assertEquals("allow-overwrite: true\n", Files.readString(config));
	}
	
	@Test
	void tabCompletesWaypointNamesButNotTheBackEntry() {
		run("as alice makewp home", "as alice makewp house", "as alice makewp mine", "as alice teleportwp mine");
		// Only names starting with "ho" are offered; the server prints them as a sorted set.
		assertEquals("[home, house]\n", run("tab alice teleportwp ho"));
		// The trailing space gives an empty last word, so every name is offered except the back
		// entry.
		assertEquals("[home, house, mine]\n", run("tab alice removewp "));
	}
	
	@Test
	void consoleAndWrongArgumentCountsAreRefused() {
		// Each player-only command, run from the console with a valid argument count, sends one
		// refusal line.
		assertEquals("This command must be run as a player.\n".repeat(5),
				run("makewp a", "removewp a", "teleportwp a", "listwps", "wback"));
		// A wrong argument count returns false, so the server sends the usage from plugin.yml with
		// <command> replaced by the label.
		assertEquals("[alice] /makewp <name>\n[alice] /listwps\n[alice] /nswreload\n",
				run("as alice makewp", "as alice listwps x", "as alice nswreload x"));
	}
}
