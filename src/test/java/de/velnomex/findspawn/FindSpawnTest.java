/*
 * Runs the whole server through ServerConsole.run on a temporary plugins folder and checks several
 * things: the plugin's enable and disable log lines, the config.yml and ReadMe.txt it writes, that
 * a second run in the same folder keeps edits to both files, and that a metrics failure is printed
 * while commands still work. JUnit gives each test method a fresh folder, so files carry over only
 * between runs inside one method.
 */
package de.velnomex.findspawn;

import static de.velnomex.findspawn.ServerConsole.assertPrinted;
import static de.velnomex.findspawn.ServerConsole.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

public class FindSpawnTest {

	/**
	 * Used as the plugins folder: the plugin's data lands in FindSpawn under it and the metrics
	 * config in PluginMetrics beside it.
	 */
	@TempDir
	File plugins;

	@Test
	public void enableWritesBothFilesStartsMetricsAndDisableSaysGoodbye() throws Exception {
		String printed = run(plugins);

		// The guid is a random UUID, so only the text before it is compared; passing printed as
		// the message shows the whole output when the check fails.
		assertTrue(printed.startsWith("INFO: Enabling FindSpawn" + System.lineSeparator()
				+ "INFO: Metrics started for FindSpawn, guid "), printed);
		assertTrue(printed.endsWith("INFO: [FindSpawn] Goodbye!" + System.lineSeparator()), printed);
		Map<String, Map<String, Map<String, Map<String, Map<String, String>>>>> file = new Yaml()
				.load(Files.readString(new File(plugins, "FindSpawn/config.yml").toPath()));
		Map<String, Map<String, Map<String, String>>> commands = file.get("config").get("commands");
		assertEquals(3, commands.get("findSpawn").get("messages").size());
		assertEquals(3, commands.get("findYourSpawn").get("messages").size());
		assertEquals("$2 The world spawn is your compass target.",
				commands.get("findDefaultSpawn").get("messages").get("findDefaultSpawnYou"));
		assertEquals(3, commands.get("findDefaultSpawn").get("messages").size());
		assertTrue(Files.readString(new File(plugins, "FindSpawn/ReadMe.txt").toPath())
				.startsWith("If you don't understand the config read this."));
	}

	@Test
	public void restartKeepsTheServerOwnersEdits() throws Exception {
		run(plugins);
		Path config = new File(plugins, "FindSpawn/config.yml").toPath();
		Path readme = new File(plugins, "FindSpawn/ReadMe.txt").toPath();
		Files.writeString(config, Files.readString(config).replace("$2 Your spawn position", "$cEdited"));
		Files.writeString(readme, "edited");

		String printed = run(plugins, "join alice", "op alice", "alice /findyourspawn");

		assertPrinted(printed, "[alice] \u00a7cEdited is your compass target.");
		assertTrue(Files.readString(config).contains("findYourSpawnYou: $cEdited is your compass target."));
		assertTrue(Files.readString(config).contains("findDefaultSpawnYou: $2 The world spawn"));
		assertEquals("edited", Files.readString(readme));
	}

	@Test
	public void failingMetricsArePrintedAndThePluginStillEnables() throws Exception {
		// A plain file named PluginMetrics stops that folder from being made, so saving the
		// metrics config fails with an IOException.
		new File(plugins, "PluginMetrics").createNewFile();

		String printed = run(plugins, "join alice", "op alice", "alice /finddefaultspawn");

		assertTrue(printed.contains("PluginMetrics/config.yml: Not a directory"), printed);
		assertPrinted(printed, "[alice] \u00a72 The world spawn is your compass target.");
	}
}
