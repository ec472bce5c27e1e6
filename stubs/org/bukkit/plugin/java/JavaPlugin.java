// Stand-in for the Bukkit server API, which is not rebuilt: the base of a plug-in, given its
// server, name, data folder and commands by org.bukkit.Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private String name;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private Logger logger;
	private FileConfiguration config;

	public void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.commands = commands;
		// The plug-in's log lines are printed on the server's console as they come.
		this.logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				// Bukkit's plugin logger puts "[name] " before each message; this one prints only
				// the level and the message.
				System.out.println(record.getLevel() + ": " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * The command of that name declared in plugin.yml, or null.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Loads config.yml from the data folder on first use, so a server owner's edits are kept.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				config.load(new File(dataFolder, "config.yml"));
			} catch (IOException e) {
				logger.log(Level.SEVERE, "Can't load config.yml: " + e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Can't save config.yml: " + e);
		}
	}
}
