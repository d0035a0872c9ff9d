/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

/** A player closed an inventory (simplified: no InventoryView). */
public class InventoryCloseEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final HumanEntity player;
	private final Inventory inventory;

	public InventoryCloseEvent(final HumanEntity player, final Inventory inventory) {
		this.player = player;
		this.inventory = inventory;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
