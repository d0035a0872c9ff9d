/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** An entity is about to take damage from another; shares EntityDamageEvent's handler list. */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity damager;

	public EntityDamageByEntityEvent(final Entity damager, final Entity damagee, final DamageCause cause, final double damage) {
		super(damagee, cause, damage);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
