/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory;

/** Something that owns an inventory. */
public interface InventoryHolder {
	Inventory getInventory();
}
