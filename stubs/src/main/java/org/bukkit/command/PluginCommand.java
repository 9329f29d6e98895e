// Stand-in for the Bukkit API's PluginCommand: a command of plugin.yml and its executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	final String usage;
	CommandExecutor executor;
	TabCompleter completer;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/** The completer's suggestions; none without one. */
	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return completer == null ? List.of() : completer.onTabComplete(sender, this, label, args);
	}

	/** Runs the executor; when it returns false, sends the usage with <command> as the label. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args))
			sender.sendMessage(usage.replace("<command>", label));
	}
}
