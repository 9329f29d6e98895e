// Stand-in for the Bukkit API's JavaPlugin: what the server hands a plugin, and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	Logger logger;
	File config_file;
	Map<String, PluginCommand> commands;
	FileConfiguration config;

	/** Called by the server before onEnable. */
	public void init(String name, File data_folder, Map<String, PluginCommand> commands) {
		this.logger = Logger.getLogger(name);
		this.config_file = new File(data_folder, "config.yml");
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Reads config.yml on the first call and returns that same object after that. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				config.load(config_file);
			} catch (IOException ex) {
				logger.severe("Cannot load "+config_file+": "+ex.getMessage());
			}
		}
		return config;
	}

	/** Discards what getConfig() holds and reads config.yml again. */
	public void reloadConfig() {
		config = null;
		getConfig();
	}

	public void saveConfig() {
		try {
			getConfig().save(config_file);
		} catch (IOException ex) {
			logger.severe("Cannot save "+config_file+": "+ex.getMessage());
		}
	}
}
