/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory;

/** A player's own inventory; the main hand is its held hotbar slot. */
public interface PlayerInventory extends Inventory {
	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);
}
