/*
 * Keeps each player's named locations in memory, keyed by player UUID, and mirrors them to one
 * text file per player, named after the UUID, under the plugin's data folder. loadData builds the
 * map and must run before any other call, since the map is null until then. Every change rewrites
 * that player's whole file in the line format that listWP produces. A teleport first stores the
 * player's position under a reserved name, which wback uses and which listings and completion
 * hide.
 */
package net.pelsaren.spigot.newsimplewaypoints;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Waypoints {
	/**
	 * Maps player UUID to waypoint name to location; loadData replaces it with a new map.
	 */
	static HashMap<UUID, HashMap<String, Location>> data;
	/**
	 * Reserved key for the position before the last teleport.
	 */
	static final String wback_name = "$__back__$";
	
	public static void loadData() {
		data = new HashMap<>();
		BufferedReader r;
		String s;
		
		// Resolved against the server's working directory and created on first run.
		File data_dir = new File("plugins/NewSimpleWaypoints/data");
		if (!data_dir.exists()) data_dir.mkdirs();
		
		for (File data_file : data_dir.listFiles()) {
			UUID player = UUID.fromString(data_file.getName());
			HashMap<String, Location> wps = new HashMap<>();
			
			try {
				r = new BufferedReader(new FileReader(data_file));
			} catch (FileNotFoundException ex) {
				Plugin.logger.log(Level.SEVERE,
						"While opening "+data_file.getName()+": "+ex.getMessage());
				continue;
			}
			
			try {
				while ((s = r.readLine()) != null) {
					// Expected line: name, world, x, y and z, separated by single spaces, as
					// written by listWP.
					String[] parts = s.split(" ");
					if (parts.length == 0) continue;
					if (parts.length != 5) {
						Plugin.logger.log(Level.WARNING,
								"bad line \""+s+"\" in "+player+"'s waypoint data file");
						continue;
					}
					wps.put(parts[0], new Location(Bukkit.getWorld(parts[1]),
							Double.parseDouble(parts[2]),
							Double.parseDouble(parts[3]),
							Double.parseDouble(parts[4])));
				}
				
				r.close();
				
				data.put(player, wps);
			} catch (IOException ex) {
				Plugin.logger.log(Level.SEVERE,
						"While reading "+data_file.getName()+": "+ex.getMessage());
			}
		}
	}
	
	static void saveData(UUID player) {
		FileWriter w;
		File data_file = new File("plugins/NewSimpleWaypoints/data/"+player);
		
		Plugin.logger.info("Saving "+player+"'s data");
		try {
			w = new FileWriter(data_file);
			w.write(listWP(player));
			w.close();
		} catch (IOException ex) {
			Plugin.logger.log(Level.SEVERE,
					"While writing "+data_file.getName()+": "+ex.getMessage());
		}
	}
	
	/**
	 * Gives a player an empty map the first time they are seen, so callers always get a map.
	 */
	static HashMap<String, Location> ensurePlayerExists(UUID player) {
		data.putIfAbsent(player, new HashMap<>());
		return data.get(player);
	}
	
	public static boolean makeWP(UUID player, String name, Location location) {
		HashMap<String, Location> wps = ensurePlayerExists(player);
		
		// With overwriting off, an existing name is refused and nothing is written.
		if (!Config.allowOverwrite && wps.containsKey(name)) return false;
		
		Plugin.logger.info("Making waypoint "+name+" for "+player);
		
		wps.put(name, location);
		
		saveData(player);
		return true;
	}
	
	public static boolean removeWP(UUID player, String name) {
		Plugin.logger.info("Removing waypoint "+name+" for "+player);
		
		// remove returns the old location or null, so the file is rewritten only when the waypoint
		// existed.
		boolean removed = ensurePlayerExists(player).remove(name) != null;
		
		if (removed) saveData(player);
		return removed;
	}
	
	static void make_back(Player player) {
		ensurePlayerExists(player.getUniqueId()).put(wback_name, player.getLocation());
		saveData(player.getUniqueId());
	}
	
	public static boolean wback(Player player) {
		return teleportWP(player, wback_name);
	}
	
	public static boolean teleportWP(Player player, String name) {
		// The target is read before make_back overwrites the back point. So after a teleport from
		// A to B, wback fetches A, stores B as the new back point, and sends the player to A.
		Location l = ensurePlayerExists(player.getUniqueId()).get(name);
		if (l == null) return false;
		
		Plugin.logger.info("Teleporting "+player.getUniqueId()+" to "+name);
		
		make_back(player);
		player.teleport(l, PlayerTeleportEvent.TeleportCause.COMMAND);
		return true;
	}
	
	/**
	 * One line per waypoint, for example "home world 10.5 64.0 -3.2", in the hash map's iteration
	 * order; saveData writes this text as the file.
	 */
	public static String listWP(UUID player) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Location> wp : ensurePlayerExists(player).entrySet()) {
			Location l = wp.getValue();
			sb.append(wp.getKey())
				.append(' ')
				.append(l.getWorld().getName())
				.append(' ')
				.append(l.getX())
				.append(' ')
				.append(l.getY())
				.append(' ')
				.append(l.getZ())
				.append('\n');
		}
		return sb.toString();
	}
	
	public static String listWPSorted(UUID player) {
		Set<Map.Entry<String, Location>> wps = ensurePlayerExists(player).entrySet();
		
		// Groups names by world, then sorts the worlds and the names alphabetically; a player
		// whose only entry is the back point gets the no-waypoints message.
		HashMap<String, ArrayList<String>> separated_wps = new HashMap<>();
		for (Map.Entry<String, Location> wp : wps) {
			if (wp.getKey().equals(wback_name)) continue;
			
			String world_name = wp.getValue().getWorld().getName();
			separated_wps.putIfAbsent(world_name, new ArrayList<>());
			
			separated_wps.get(world_name).add(wp.getKey());
		}
		if (separated_wps.isEmpty()) return "You have no saved waypoints.";
		
		StringBuilder sb = new StringBuilder();
		ArrayList<String> worlds = new ArrayList<>(separated_wps.keySet());
		Collections.sort(worlds);
		
		for (String world : worlds) {
			sb.append("\n \n").append(world).append(":");
			ArrayList<String> wwps = separated_wps.get(world);
			Collections.sort(wwps);
			
			for (String wp : wwps)
				sb.append("\n  ").append(wp);
		}
		
		return sb.toString();
	}
	
	public static List<String> getList(UUID player) {
		ArrayList<String> list = new ArrayList<>(ensurePlayerExists(player).keySet());
		list.remove(wback_name);
		return list;
	}
	
	/**
	 * Matches by prefix, so an empty start returns every name except the back point.
	 */
	public static List<String> complete(UUID player, String start) {
		return ensurePlayerExists(player).keySet().stream()
				.filter(s -> s.startsWith(start) && !s.equals(wback_name))
				.collect(Collectors.toList());
	}
}
