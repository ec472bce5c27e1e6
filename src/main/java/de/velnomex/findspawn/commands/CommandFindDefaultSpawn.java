/*
 * Handles /finddefaultspawn by pointing a compass at a world spawn. With no argument the sender's
 * own compass changes, and with one player name that player's compass changes. Each form is gated
 * by its own permission and answered with a message from the config.
 */
package de.velnomex.findspawn.commands;

import de.velnomex.findspawn.FindSpawn;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandFindDefaultSpawn implements CommandExecutor {

	FindSpawn plugin;

	public CommandFindDefaultSpawn(FindSpawn plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;

			if (command.getName().equalsIgnoreCase("finddefaultspawn")) {
				FileConfiguration config = plugin.getConfig();

				// With one argument, the compass goes to the spawn of the target's own world, not
				// the sender's world.
				if (args.length == 1) {
					if (player
							.hasPermission("findspawn.commands.finddefaultspawn.other")) {
						Player targetPlayer = plugin.getServer().getPlayer(
								args[0]);
						// If the name matches no online player, or the permission check above
						// failed, control falls through to the final return false.
						if ((targetPlayer != null) && targetPlayer.isOnline()) {
							targetPlayer.setCompassTarget(targetPlayer
									.getWorld().getSpawnLocation());
							targetPlayer
									.sendMessage(ChatColor
											.translateAlternateColorCodes(
													'$',
													config.getString("config.commands.findDefaultSpawn.messages.findDefaultSpawnOther")));
							player.sendMessage(ChatColor
									.translateAlternateColorCodes(
											'$',
											config.getString("config.commands.findDefaultSpawn.messages.setDefaultSpawnForOther")));
							return true;
						}
					}
				} else if (args.length == 0) {
					if (player
							.hasPermission("findspawn.commands.finddefaultspawn.you")) {
						player.setCompassTarget(player.getWorld()
								.getSpawnLocation());
						player.sendMessage(ChatColor
								.translateAlternateColorCodes(
										'$',
										config.getString("config.commands.findDefaultSpawn.messages.findDefaultSpawnYou")));
						return true;
					}
				}
			}
		}
		// Every unmet case ends here: console sender, another argument count, missing permission
		// or unknown player. Bukkit then shows the command's usage text.
		return false;
	}

}
