/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** An entity is about to take damage. */
public class EntityDamageEvent extends EntityEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final DamageCause cause;
	private double damage;
	private boolean cancelled;

	public EntityDamageEvent(final Entity damagee, final DamageCause cause, final double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	/**
	 * Only stores the value here; Bukkit's setDamage also rescales its damage modifiers, which
	 * this stub does not keep.
	 */
	public void setDamage(final double damage) {
		this.damage = damage;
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

	/** Causes of damage (the 1.14 names). */
	public enum DamageCause {
		CONTACT,
		ENTITY_ATTACK,
		ENTITY_SWEEP_ATTACK,
		PROJECTILE,
		SUFFOCATION,
		FALL,
		FIRE,
		FIRE_TICK,
		MELTING,
		LAVA,
		DROWNING,
		BLOCK_EXPLOSION,
		ENTITY_EXPLOSION,
		VOID,
		LIGHTNING,
		SUICIDE,
		STARVATION,
		POISON,
		MAGIC,
		WITHER,
		FALLING_BLOCK,
		THORNS,
		DRAGON_BREATH,
		CUSTOM,
		FLY_INTO_WALL,
		HOT_FLOOR,
		CRAMMING,
		DRYOUT
	}
}
