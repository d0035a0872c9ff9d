/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A human: has an inventory, can open menus and hold an item on the cursor. */
public interface HumanEntity extends LivingEntity, InventoryHolder {
	@Override
	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	ItemStack getItemOnCursor();

	void setItemOnCursor(ItemStack item);
}
