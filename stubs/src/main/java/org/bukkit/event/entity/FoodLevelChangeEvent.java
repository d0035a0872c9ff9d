/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** A human's food level is about to change (only exists; nothing fires it). */
public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private int level;
	private boolean cancelled;

	public FoodLevelChangeEvent(final HumanEntity what, final int level) {
		super(what);
		this.level = level;
	}

	@Override
	public HumanEntity getEntity() {
		return (HumanEntity) entity;
	}

	public int getFoodLevel() {
		return level;
	}

	public void setFoodLevel(final int level) {
		this.level = level;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(final boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
