/*
 * Supplies Tab suggestions for a waypoint-name argument by passing the sender's UUID and the
 * partly typed word to Waypoints.complete and returning its list unchanged.
 */
package net.pelsaren.spigot.newsimplewaypoints.commands;

import java.util.ArrayList;
import java.util.List;

import net.pelsaren.spigot.newsimplewaypoints.Waypoints;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class WPNameCompleter implements TabCompleter {
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command,
			String name, String[] args) {
		// Only a player's first argument is a waypoint name.
		if (args.length != 1 || !(sender instanceof Player)) return new ArrayList<>();
		
		// args[0] holds what has been typed so far and may be empty, in which case the tests
		// expect every name to be offered.
		return Waypoints.complete(((Player) sender).getUniqueId(), args[0]);
	}
}
