/*
 * Handles the make-waypoint command: a player gives exactly one name, and the waypoint is saved at
 * their current location.
 */
package net.pelsaren.spigot.newsimplewaypoints.commands;

import net.pelsaren.spigot.newsimplewaypoints.Waypoints;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MakeWPCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String name, String[] args) {
		Player p;
		
		// Returning false makes Bukkit show the command's usage text; the argument count is
		// checked before the sender type.
		if (args.length != 1) return false;
		
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command must be run as a player.");
			return true;
		}
		
		p = (Player) sender;
		
		// A false result here means only that the name exists and overwriting is turned off.
		if (Waypoints.makeWP(p.getUniqueId(), args[0], p.getLocation()))
			p.sendMessage("Waypoint created.");
		else
			p.sendMessage("You already have a waypoint "
					+ "with that name, and waypoint "
					+ "overwriting is turned off.");
		
		return true;
	}
}
