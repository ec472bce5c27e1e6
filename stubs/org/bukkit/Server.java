// Stand-in for the Bukkit server, which is not rebuilt: it loads the plug-in as a server does,
// then takes one console action a line (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, World> worlds = new HashMap<>();
	// Players and commands by their names in lower case.
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final CommandSender console = message -> System.out.println("[console] " + message);

	public static void main(String[] args) throws Exception {
		run(new File("plugins"), System.in);
	}

	/**
	 * Loads the plug-in of plugin.yml with its data folder in the given plugins folder, enables it,
	 * runs each line of the input until "stop" or its end, then disables the plug-in.
	 */
	public static void run(File plugins, InputStream input) throws Exception {
		Server server = new Server();
		server.type("world world 0 64 0");
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		((Map<String, Map<String, String>>) description.get("commands")).forEach((command, keys) -> server.commands
				.put(command.toLowerCase(), new PluginCommand(command, keys.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.init(server, name, new File(plugins, name), server.commands);
		plugin.onEnable();
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine()) {
			server.type(line);
		}
		plugin.onDisable();
	}

	/**
	 * Finds an online player by name, ignoring case, else null.
	 */
	public Player getPlayer(String name) {
		// This stub matches exact names only, ignoring case. Bukkit's getPlayer also matches a
		// player by the start of the name.
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	private void type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(players.get(words[0].toLowerCase()), words, 1);
		} else if (words[0].equals("world")) {
			World world = worlds.computeIfAbsent(words[1], World::new);
			world.spawn = location(world, words);
		} else if (words[0].equals("join")) {
			Player player = players.computeIfAbsent(words[1].toLowerCase(), key -> new Player(words[1]));
			player.world = worlds.get(words.length > 2 ? words[2] : "world");
			player.online = true;
		} else {
			Player player = players.get(words[1].toLowerCase());
			switch (words[0]) {
			case "quit":
				player.online = false;
				break;
			case "bed":
				player.bed = location(player.world, words);
				break;
			case "op":
				player.op = true;
				break;
			case "perm":
				player.permissions.add(words[2]);
				break;
			case "compass":
				System.out.println(words[1] + "'s compass target: " + Objects.toString(player.compass, "none"));
				break;
			default:
				System.out.println("Unknown action: " + line);
			}
		}
	}

	private static Location location(World world, String[] words) {
		return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
				Double.parseDouble(words[4]));
	}

	/**
	 * Runs the typed command, looked up by name ignoring case among those of plugin.yml.
	 */
	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}
}
