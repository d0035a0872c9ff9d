/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory;

import java.util.HashMap;

/** Slots holding item stacks. */
public interface Inventory {
	int getSize();

	/** The stack in the slot, or null when empty. */
	ItemStack getItem(int index);

	/** Stores a copy of the stack; null or AIR empties the slot. */
	void setItem(int index, ItemStack item);

	/** Adds copies, filling similar stacks first; returns what did not fit, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack[] getContents();
}
