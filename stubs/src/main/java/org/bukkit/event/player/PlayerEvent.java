/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** An event about one player. */
public abstract class PlayerEvent extends Event {
	protected Player player;

	public PlayerEvent(final Player who) {
		this.player = who;
	}

	public final Player getPlayer() {
		return player;
	}
}
