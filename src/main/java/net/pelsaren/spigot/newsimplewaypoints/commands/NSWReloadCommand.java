/*
 * Takes no arguments and reads the config and every player's waypoint file again through the
 * plugin's reload.
 */
package net.pelsaren.spigot.newsimplewaypoints.commands;

import net.pelsaren.spigot.newsimplewaypoints.Plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class NSWReloadCommand implements CommandExecutor {
	/**
	 * Kept so the handler can call reload, which is an instance method.
	 */
	Plugin plugin;
	
	public NSWReloadCommand(Plugin plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String name, String[] args) {
		if (args.length != 0) return false;
		
		plugin.reload();
		sender.sendMessage("Config and data reloaded.");
		return true;
	}
}
