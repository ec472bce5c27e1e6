// Stand-in for the MCStats metrics client: the stats service is not rebuilt and nothing is sent
// over a network. It keeps the opt-out file and logs that metrics started.
package de.velnomex.findspawn.mcstats;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final JavaPlugin plugin;
	private final FileConfiguration config = new FileConfiguration();

	/**
	 * Loads or creates plugins/PluginMetrics/config.yml; throws IOException when it can't be
	 * written.
	 */
	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		config.load(file);
		HashMap<String, Object> defaults = new HashMap<>();
		defaults.put("opt-out", false);
		defaults.put("guid", UUID.randomUUID().toString());
		config.addDefaults(defaults);
		config.options().copyDefaults(true);
		config.save(file);
	}

	/**
	 * Returns false when the server owner opted out, else logs the start and returns true.
	 */
	public boolean start() {
		if (Boolean.parseBoolean(config.getString("opt-out"))) {
			return false;
		}
		plugin.getLogger().info("Metrics started for " + plugin.getName() + ", guid " + config.getString("guid"));
		return true;
	}
}
