// Stand-in for the Bukkit API's PlayerTeleportEvent: only the cause of a teleport.
package org.bukkit.event.player;

public class PlayerTeleportEvent {
	public enum TeleportCause { COMMAND }
}
