/*
 * Reloads the plugin's config file, adds allow-overwrite as false if it is missing, keeps its
 * value in a static flag and writes the file back.
 */
package net.pelsaren.spigot.newsimplewaypoints;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Config {
	public static boolean allowOverwrite;
	
	public static void loadConfig(JavaPlugin plugin) {
		plugin.reloadConfig();
		FileConfiguration c = plugin.getConfig();
		c.addDefault("allow-overwrite", false);
		c.options().copyDefaults(true);
		
		allowOverwrite = c.getBoolean("allow-overwrite");
		
		plugin.saveConfig();
	}
}
