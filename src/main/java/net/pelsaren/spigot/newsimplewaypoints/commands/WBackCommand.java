/*
 * Sends a player back to the position stored before their last waypoint teleport, and tells them
 * when no such position has been recorded.
 */
package net.pelsaren.spigot.newsimplewaypoints.commands;

import net.pelsaren.spigot.newsimplewaypoints.Waypoints;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WBackCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String name, String[] args) {
		Player p;
		
		if (args.length != 0) return false;
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command must be run as a player.");
			return true;
		}
		
		p = (Player) sender;
		
		// wback also stores the current position as the new back point, so running the command
		// again moves the player between the same two places.
		if (!Waypoints.wback(p))
			p.sendMessage("You do not have a previous location.");
		
		return true;
	}
}
