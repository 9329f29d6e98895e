// Stand-in for the Bukkit API's Player: a name, a UUID and where the player stands.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player implements CommandSender {
	final String name;
	final UUID uuid;
	public Location location;

	public Player(String name, UUID uuid, Location location) {
		this.name = name;
		this.uuid = uuid;
		this.location = location;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Always returns true here, whereas in Bukkit a cancelled teleport event makes it return
	 * false.
	 */
	public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
		this.location = location;
		System.out.println(name+" teleported to "+location.getWorld().getName()+" "
				+location.getX()+" "+location.getY()+" "+location.getZ());
		return true;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("["+name+"] "+message);
	}
}
