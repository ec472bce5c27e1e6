// Stand-in for the Bukkit server API, which is not rebuilt: only what FindSpawn calls.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

	/**
	 * The given character followed by a colour or format code (0-9, a-f, k-o, r, either case)
	 * becomes '§' and that code in lower case; any other use of the character stays.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return Pattern
				.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(text).replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
	}
}
