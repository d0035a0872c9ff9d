/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** An open window: the opened inventory on top, the player's own below. */
public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();
}
