// Stand-in for the Bukkit server API, which is not rebuilt: only what FindSpawn and the console use.
package org.bukkit;

public class World {

	final String name;
	// Set by the console's "world" action.
	Location spawn;

	public World(String name) {
		this.name = name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}
}
