// Stand-in for the Bukkit API's TabCompleter.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	/** Suggestions for the last of args, which is what the player has typed of it. */
	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
