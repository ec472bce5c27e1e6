// Stand-in for the Bukkit server API, which is not rebuilt: only what FindSpawn calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
