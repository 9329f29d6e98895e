/*
 * Handles the listing command for a player by sending them the text that Waypoints.listWPSorted
 * builds from their UUID. Any argument is refused first, and then a console sender is refused.
 */
package net.pelsaren.spigot.newsimplewaypoints.commands;

import net.pelsaren.spigot.newsimplewaypoints.Waypoints;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListWPCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String name, String[] args) {
		Player p;
		
		// Returning false makes the server send the command's usage line, as happens in the tests
		// for "listwps x".
		if (args.length != 0) return false;
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command must be run as a player.");
			return true;
		}
		
		p = (Player) sender;
		
		p.sendMessage(Waypoints.listWPSorted(p.getUniqueId()));
		
		return true;
	}
}
