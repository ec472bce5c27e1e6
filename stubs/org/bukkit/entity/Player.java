// Stand-in for the Bukkit server API, which is not rebuilt: only what FindSpawn and the console use.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	// Set by the console's actions: join, quit, bed, op and perm.
	public World world;
	public Location bed;
	public boolean online;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	public Location compass;

	public Player(String name) {
		this.name = name;
	}

	public boolean hasPermission(String node) {
		// No node is declared in plugin.yml, so each belongs to operators and to whom it is given.
		return op || permissions.contains(node);
	}

	public void setCompassTarget(Location location) {
		compass = location;
	}

	public World getWorld() {
		return world;
	}

	public Location getBedSpawnLocation() {
		return bed;
	}

	public boolean isOnline() {
		return online;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
