/*
 * Handles /findspawn, which sets a compass to another player's spawn: that player's bed spawn if
 * one is set, otherwise the spawn of that player's world. With one name the sender's compass
 * points at that player's spawn. With two names, the second player's compass points at the first
 * player's spawn. Each form needs its own permission, and any failed check returns false so Bukkit
 * shows the usage text.
 */
package de.velnomex.findspawn.commands;

import de.velnomex.findspawn.FindSpawn;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFindSpawn implements CommandExecutor {

	private FindSpawn plugin;

	public CommandFindSpawn(FindSpawn plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (command.getName().equalsIgnoreCase("findspawn")) {
				FileConfiguration config = plugin.getConfig();

				// With two arguments, args[0] is the player whose spawn is used and args[1] is the
				// player whose compass changes. For example, /findspawn A B points B's compass at
				// A's bed.
				if (args.length == 2) {
					if (player
							.hasPermission("findspawn.commands.findspawn.other")) {
						Player spawnPlayer = plugin.getServer().getPlayer(
								args[0]);
						Player targetPlayer = plugin.getServer().getPlayer(
								args[1]);
						if ((spawnPlayer != null) && (targetPlayer != null)) {
							if (spawnPlayer.isOnline()
									&& targetPlayer.isOnline()) {
								// Without a bed spawn, the fallback is the spawn of spawnPlayer's
								// world. Both branches send the same pair of messages, to the
								// target and to the sender.
								if (spawnPlayer.getBedSpawnLocation() != null) {
									targetPlayer
											.setCompassTarget(spawnPlayer
													.getBedSpawnLocation());
									targetPlayer
											.sendMessage(ChatColor
													.translateAlternateColorCodes(
															'$',
															config.getString("config.commands.findSpawn.messages.findOtherSpawnOther")));
									player.sendMessage(ChatColor
											.translateAlternateColorCodes(
													'$',
													config.getString("config.commands.findSpawn.messages.setOtherSpawnForOther")));
								} else {
									targetPlayer.setCompassTarget(spawnPlayer
											.getWorld().getSpawnLocation());
									targetPlayer
											.sendMessage(ChatColor
													.translateAlternateColorCodes(
															'$',
															config.getString("config.commands.findSpawn.messages.findOtherSpawnOther")));
									player.sendMessage(ChatColor
											.translateAlternateColorCodes(
													'$',
													config.getString("config.commands.findSpawn.messages.setOtherSpawnForOther")));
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
				} else if (args.length == 1) {
					if (player
							.hasPermission("findspawn.commands.findspawn.you")) {
						Player targetPlayer = plugin.getServer().getPlayer(
								args[0]);
						if (targetPlayer != null) {
							if (targetPlayer.isOnline()) {
								// The bed location is looked up twice, once for the test and once
								// for the target, and the world spawn is used when the player has
								// no bed.
								if (targetPlayer.getBedSpawnLocation() != null) {
									player.setCompassTarget(targetPlayer
											.getBedSpawnLocation());
									player.sendMessage(ChatColor
											.translateAlternateColorCodes(
													'$',
													config.getString("config.commands.findSpawn.messages.findOtherSpawnYou")));
								} else {
									player.setCompassTarget(targetPlayer
											.getWorld().getSpawnLocation());
									player.sendMessage(ChatColor
											.translateAlternateColorCodes(
													'$',
													config.getString("config.commands.findSpawn.messages.findOtherSpawnYou")));
								}
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else
						return false;
				} else
					return false;
			} else
				return false;
		} else
			return false;
	}
}
