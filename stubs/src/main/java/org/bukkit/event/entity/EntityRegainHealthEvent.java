/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

/** An entity is about to regain health (only exists, for listeners; nothing fires it). */
public class EntityRegainHealthEvent extends EntityEvent {
	private static final HandlerList handlers = new HandlerList();

	public EntityRegainHealthEvent(final Entity entity) {
		super(entity);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
