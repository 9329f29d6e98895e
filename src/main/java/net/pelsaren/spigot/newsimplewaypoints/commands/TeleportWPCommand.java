/*
 * Handles a player command that takes exactly one waypoint name and passes that name and the
 * player to Waypoints.teleportWP.
 */
package net.pelsaren.spigot.newsimplewaypoints.commands;

import net.pelsaren.spigot.newsimplewaypoints.Waypoints;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportWPCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String name, String[] args) {
        // A wrong argument count returns false, which makes Bukkit show the usage text.
        if (args.length != 1) return false;
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command must be run as a player.");
            return true;
        }
        Player p = (Player)sender;
        // Unlike removal, this passes the whole Player rather than its UUID, and a false result is
        // reported as an unknown name.
        if (!Waypoints.teleportWP(p, args[0])) {
            p.sendMessage("You do not have a waypoint with that name.");
        }
        return true;
    }
}
