package de.velnomex.findspawn;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;

/**
 * Starts the stand-in server as its main does, on a given plugins folder, types the lines and
 * returns all it printed.
 */
public class ServerConsole {

	public static String run(File plugins, String... lines) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
		// Both streams share one buffer, so log lines and messages keep the order they were
		// printed in.
		System.setOut(capture);
		System.setErr(capture);
		try {
			Server.run(plugins, new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Asserts that the lines were printed one after another.
	 */
	public static void assertPrinted(String printed, String... lines) {
		assertTrue(printed.contains(String.join(System.lineSeparator(), lines)), printed);
	}
}
