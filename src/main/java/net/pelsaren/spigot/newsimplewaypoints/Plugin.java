/*
 * Entry point that loads the config and waypoint data on enable, binds each waypoint command to
 * its executor, and gives one name completer to both the teleport and remove commands.
 */
package net.pelsaren.spigot.newsimplewaypoints;

import java.util.logging.Logger;

import net.pelsaren.spigot.newsimplewaypoints.commands.ListWPCommand;
import net.pelsaren.spigot.newsimplewaypoints.commands.MakeWPCommand;
import net.pelsaren.spigot.newsimplewaypoints.commands.NSWReloadCommand;
import net.pelsaren.spigot.newsimplewaypoints.commands.RemoveWPCommand;
import net.pelsaren.spigot.newsimplewaypoints.commands.TeleportWPCommand;
import net.pelsaren.spigot.newsimplewaypoints.commands.WBackCommand;
import net.pelsaren.spigot.newsimplewaypoints.commands.WPNameCompleter;

import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
	public static Logger logger;
	
	/**
	 * Loads the config first, then the data; the reload command also calls this, so the in-memory
	 * waypoints are dropped and read again from disk.
	 */
	public void reload() {
		Config.loadConfig(this);
		Waypoints.loadData();
	}
	
	@Override
	public void onEnable() {
		// Set before reload because loading the data logs through this static logger.
		logger = getLogger();
		
		reload();
		
		getCommand("makewp").setExecutor(new MakeWPCommand());
		getCommand("removewp").setExecutor(new RemoveWPCommand());
		getCommand("teleportwp").setExecutor(new TeleportWPCommand());
		getCommand("listwps").setExecutor(new ListWPCommand());
		getCommand("wback").setExecutor(new WBackCommand());
		getCommand("nswreload").setExecutor(new NSWReloadCommand(this));
		
		// One completer instance serves both commands that take an existing waypoint name.
		WPNameCompleter completer = new WPNameCompleter();
		getCommand("teleportwp").setTabCompleter(completer);
		getCommand("removewp").setTabCompleter(completer);
		
		logger.info("New Simple Waypoints enabled.");
	}
	
	@Override
	public void onDisable() {
		logger.info("New Simple Waypoints disabled.");
	}
}
