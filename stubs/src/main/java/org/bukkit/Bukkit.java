// Stand-in for the Bukkit API's static server access: the worlds that the stand-in server made.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class Bukkit {
	public static final Map<String, World> worlds = new HashMap<>();

	/** Null for a world that the server lacks. */
	public static World getWorld(String name) {
		return worlds.get(name);
	}
}
