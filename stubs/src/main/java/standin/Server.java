// Stand-in for a server that runs Bukkit plugins: it loads plugins/*.jar from the folder it is
// started in, then runs console lines from standard input until "stop" or the end of the input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<JavaPlugin> plugins = new ArrayList<>();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final Map<String, Player> players = new HashMap<>();
	final CommandSender console = System.out::println;

	public Server() {
		for (String name : new String[] {"world", "world_nether", "world_the_end"})
			Bukkit.worlds.put(name, new World(name));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			try {
				server.dispatch(line);
			} catch (RuntimeException ex) {
				System.out.println("Error: "+ex);
			}
		}
		server.stop();
	}

	/** Loads and enables the plugin whose plugin.yml and classes the loader holds. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main"))
				.getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> own = new HashMap<>();
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((command, keys) ->
				own.put(command, new PluginCommand(keys.get("usage"))));
		commands.putAll(own);
		plugin.init(name, new File("plugins", name), own);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) plugin.onDisable();
	}

	/** The player of that name, who joins at 0 64 0 in world on first use. */
	public Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, UUID.nameUUIDFromBytes(n.getBytes()),
				new Location(Bukkit.getWorld("world"), 0, 64, 0)));
	}

	/**
	 * Runs one console line: "[as <player>] <command> [args]", "move <player> <world> <x> <y> <z>",
	 * or "tab <player> <command> [args]", which prints what that player's Tab suggests.
	 */
	public void dispatch(String line) {
		// As the host does, Tab keeps a trailing empty word: what is typed of the next argument.
		String[] words = line.split(" ", line.startsWith("tab ") ? -1 : 0);
		if (words[0].equals("move")) {
			World world = Bukkit.getWorld(words[2]);
			if (world == null) System.out.println("No such world: "+words[2]);
			else player(words[1]).location = new Location(world, Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			return;
		}
		boolean as_player = words[0].equals("as") || words[0].equals("tab");
		CommandSender sender = as_player ? player(words[1]) : console;
		int at = as_player ? 2 : 0;
		PluginCommand command = commands.get(words[at]);
		String[] args = Arrays.copyOfRange(words, at + 1, words.length);
		if (command == null) System.out.println("Unknown command: "+words[at]);
		else if (words[0].equals("tab"))
			System.out.println(new TreeSet<>(command.tabComplete(sender, words[at], args)));
		else command.execute(sender, words[at], args);
	}
}
