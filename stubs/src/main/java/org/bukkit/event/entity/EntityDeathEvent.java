/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** A living entity died. */
public class EntityDeathEvent extends EntityEvent {
	private static final HandlerList handlers = new HandlerList();
	private final List<ItemStack> drops;

	public EntityDeathEvent(final LivingEntity entity, final List<ItemStack> drops) {
		super(entity);
		this.drops = drops;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
