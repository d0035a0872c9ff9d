/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/** A player who may or may not be online. */
public interface OfflinePlayer {
	boolean isOnline();

	String getName();

	UUID getUniqueId();

	boolean hasPlayedBefore();

	/** The online player, or null when offline. */
	Player getPlayer();
}
