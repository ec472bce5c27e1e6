/*
 * Handles /findyourspawn, which points a compass at the sender's own spawn: the sender's bed spawn
 * if set, else the spawn of the sender's world. With no argument the sender's compass changes, and
 * with one name that player's compass changes. A separate permission gates each form, and every
 * unmet check returns false.
 */
package de.velnomex.findspawn.commands;

import de.velnomex.findspawn.FindSpawn;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFindYourSpawn implements CommandExecutor {

	private FindSpawn plugin;

	public CommandFindYourSpawn(FindSpawn plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (command.getName().equalsIgnoreCase("findyourspawn")) {
				FileConfiguration config = plugin.getConfig();

				if (args.length == 1) {
					if (player
					.hasPermission("findspawn.commands.findyourspawn.other")) {
						Player targetPlayer = plugin.getServer().getPlayer(args[0]);
						if (targetPlayer != null) {
							if (targetPlayer.isOnline()) {
								// The location is taken from the sender, not the target. The
								// target is led to the sender's bed, or failing that to the
								// sender's world spawn, even if the target stands in another
								// world.
								if (player.getBedSpawnLocation() != null) {
									targetPlayer.setCompassTarget(player.getBedSpawnLocation());
									targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('$', config.getString("config.commands.findYourSpawn.messages.findYourSpawnOther")));
									player.sendMessage(ChatColor.translateAlternateColorCodes('$', config.getString("config.commands.findYourSpawn.messages.setYourSpawnForOther")));
								} else {
									targetPlayer.setCompassTarget(player.getWorld().getSpawnLocation());
									targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('$', config.getString("config.commands.findYourSpawn.messages.findYourSpawnOther")));
									player.sendMessage(ChatColor.translateAlternateColorCodes('$', config.getString("config.commands.findYourSpawn.messages.setYourSpawnForOther")));
								}
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else if(args.length == 0) {
					// Same bed-or-world-spawn choice, applied to the sender's own compass.
					if (player.hasPermission("findspawn.commands.findyourspawn.you")) {
						if (player.getBedSpawnLocation() != null) {
							player.setCompassTarget(player.getBedSpawnLocation());
							player.sendMessage(ChatColor.translateAlternateColorCodes('$', config.getString("config.commands.findYourSpawn.messages.findYourSpawnYou")));
						} else {
							player.setCompassTarget(player.getWorld().getSpawnLocation());
							player.sendMessage(ChatColor.translateAlternateColorCodes('$', config.getString("config.commands.findYourSpawn.messages.findYourSpawnYou")));
						}
						return true;
					} else {
						return false;
					}
				} else {
					// Two or more arguments are rejected here.
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
