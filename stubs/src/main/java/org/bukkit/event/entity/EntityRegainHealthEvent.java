/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** An entity is about to regain health (only exists; nothing fires it). */
public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private double amount;
	private boolean cancelled;

	public EntityRegainHealthEvent(final Entity entity, final double amount) {
		super(entity);
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(final double amount) {
		this.amount = amount;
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
