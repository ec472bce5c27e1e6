/*
 * Prepares the plugin's data folder when constructed. config() registers nine default chat
 * messages under the config.commands keys that the command executors read. createReadme() then
 * writes a help text once. Each message starts with a $ color code, which the executors turn into
 * a chat color before sending.
 */
package de.velnomex.findspawn.filesystem;

import de.velnomex.findspawn.FindSpawn;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.logging.Level;

public class FileSystem {

	private FindSpawn plugin;

	public FileSystem(FindSpawn plugin) {
		this.plugin = plugin;
		config();
		createReadme();
	}

	public void config() {
		// Keys are full dotted paths, so addDefaults places each message in nested sections. For
		// example, config.commands.findSpawn.messages.findOtherSpawnYou ends up under config >
		// commands > findSpawn > messages.
		HashMap<String, Object> data = new HashMap<>();

		String path = "config.commands.findSpawn.messages.findOtherSpawnYou";
		// When sent, translateAlternateColorCodes('$', ...) turns the leading $2 into a chat color
		// code.
		String message = "$2 A other player spawn position is your compass target.";
		data.put(path, message);

		path = "config.commands.findSpawn.messages.findOtherSpawnOther";
		message = "$2 A other player set your compass target to an other player's spawn";
		data.put(path, message);

		path = "config.commands.findSpawn.messages.setOtherSpawnForOther";
		message = "$2 You set for a other player as compass target an other player's spawn";
		data.put(path, message);

		path = "config.commands.findYourSpawn.messages.findYourSpawnYou";
		message = "$2 Your spawn position is your compass target.";
		data.put(path, message);

		path = "config.commands.findYourSpawn.messages.findYourSpawnOther";
		message = "$2 A other player set your compass target to it's spawn.";
		data.put(path, message);

		path = "config.commands.findYourSpawn.messages.setYourSpawnForOther";
		message = "$2 You set for a other player as compass target your spawn.";
		data.put(path, message);

		path = "config.commands.findDefaultSpawn.messages.findDefaultSpawnYou";
		message = "$2 The world spawn is your compass target.";
		data.put(path, message);

		path = "config.commands.findDefaultSpawn.messages.findDefaultSpawnOther";
		message = "$2 A other player set your compass target to default(world spawn).";
		data.put(path, message);

		path = "config.commands.findDefaultSpawn.messages.setDefaultSpawnForOther";
		message = "$2 You set for a other player as compass target to default(world spawn).";
		data.put(path, message);

		// copyDefaults(true) fills in only the keys missing from the loaded config, so messages an
		// admin has edited are kept. saveConfig then writes the merged result to config.yml.
		this.plugin.getConfig().addDefaults(data);
		this.plugin.getConfig().options().copyDefaults(true);
		this.plugin.saveConfig();
	}

	public void createReadme() {
		// Called after config(), whose saveConfig call writes config.yml into this same data
		// folder.
		File file = new File(this.plugin.getDataFolder(), "ReadMe.txt");

		// The readme is written only when absent, so an edited copy is kept and a deleted one is
		// written again on the next enable.
		if (!file.exists()) {
			try {
				BufferedWriter text = new BufferedWriter(new FileWriter(file));
				text.write("If you don't understand the config read this.");
				text.newLine();
				text.write("---------------------------------------------");
				text.newLine();
				text.write("/findSpawn <spawnPlayer> [targetPlayer]");
				text.newLine();
				text.write("findOtherSpawnYou: That is the message if the player write /findSpawn spawnPlayer");
				text.newLine();
				text.write("findOtherSpawnOther: If a player write /findYourSpawn SpawnPlayer TARGET get this message the target");
				text.newLine();
				text.write("setOtherSpawnForOther: If the player write /findYourSpawn TARGET the player get this message");
				text.newLine();
				text.write("---------------------------------------------");
				text.newLine();
				text.write("/findYourSpawn [targetPlayer]");
				text.newLine();
				text.write("findYourSpawnYou: That is the message if the player write /findYourSpawn");
				text.newLine();
				text.write("findYourSpawnOther: If a player write /findYourSpawn TARGET get this message the target");
				text.newLine();
				text.write("setYourSpawnForOther: If the player write /findYourSpawn TARGET the player get this message");
				text.newLine();
				text.write("---------------------------------------------");
				text.newLine();
				text.write("/findDefaultSpawn [targetPlayer]");
				text.newLine();
				text.write("findDefaultSpawnYou: That is the message if the player write /findDefaultSpawn");
				text.newLine();
				text.write("findDefaultSpawnOther: If a player write /findDefaultSpawn TARGET get this message the target");
				text.newLine();
				text.write("setDefaultSpawnForOther: If the player write /findDefaultSpawn TARGET the player get this message");
				// close() flushes the buffered text to the file. The last line is written without
				// a trailing newline.
				text.close();
			} catch (Exception e) {
				// Any failure while writing is logged as SEVERE, and the plugin keeps running
				// without the readme.
				this.plugin
						.getLogger()
						.log(Level.SEVERE,
								"Can't create ReadMe.txt for FindSpawn: " + e.getMessage());
			}
		}
	}
}
