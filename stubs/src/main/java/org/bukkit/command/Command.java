// Stand-in for the Bukkit API's Command: a name alone.
package org.bukkit.command;

public class Command {
	final String name;

	Command(String name) {
		this.name = name;
	}
}
