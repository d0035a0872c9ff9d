/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** An event about one entity. */
public abstract class EntityEvent extends Event {
	protected Entity entity;

	public EntityEvent(final Entity what) {
		this.entity = what;
	}

	public Entity getEntity() {
		return entity;
	}
}
