/*
 * Handles a player command that takes exactly one waypoint name and removes that waypoint from the
 * Waypoints store under the player's UUID.
 */
package net.pelsaren.spigot.newsimplewaypoints.commands;

import net.pelsaren.spigot.newsimplewaypoints.Waypoints;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveWPCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String name, String[] args) {
        // A wrong argument count returns false, which makes Bukkit show the command's usage text.
        if (args.length != 1) return false;
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command must be run as a player.");
            return true;
        }
        Player p = (Player)sender;
        // Only a false result sends feedback to the player; a successful removal is silent.
        if (!Waypoints.removeWP(p.getUniqueId(), args[0])) {
            p.sendMessage("You do not have a waypoint with that name.");
        }
        return true;
    }
}
