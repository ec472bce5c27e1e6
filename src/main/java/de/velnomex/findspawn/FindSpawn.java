/*
 * Bukkit entry point for the plugin. On enable it fills default chat messages and a readme through
 * FileSystem, starts metrics, then binds the three command executors. Those executors later read
 * their messages from the config that FileSystem filled.
 */
package de.velnomex.findspawn;

import de.velnomex.findspawn.commands.CommandFindDefaultSpawn;
import de.velnomex.findspawn.commands.CommandFindSpawn;
import de.velnomex.findspawn.commands.CommandFindYourSpawn;
import de.velnomex.findspawn.filesystem.FileSystem;
import de.velnomex.findspawn.mcstats.Metrics;

import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class FindSpawn extends JavaPlugin {

	public void onEnable() {
		getLogger().log(Level.INFO, "Enabling FindSpawn");
		// Runs before the executors are bound, so the message keys they read already have defaults
		// when any command can first run.
		new FileSystem(this);
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			 e.printStackTrace();
		}
		getCommand("findspawn").setExecutor(new CommandFindSpawn(this));
		getCommand("findyourspawn").setExecutor(new CommandFindYourSpawn(this));
		getCommand("finddefaultspawn").setExecutor(new CommandFindDefaultSpawn(this));
	}
	
	public void onDisable() {
		this.getLogger().log(Level.INFO, "[FindSpawn] Goodbye!");
	}
}
