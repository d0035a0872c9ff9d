/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;

/** A human's food level is about to change (only exists, for listeners; nothing fires it). */
public class FoodLevelChangeEvent extends EntityEvent {
	private static final HandlerList handlers = new HandlerList();

	public FoodLevelChangeEvent(final HumanEntity what) {
		super(what);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
