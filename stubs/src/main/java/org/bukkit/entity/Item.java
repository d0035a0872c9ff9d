/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A dropped item. */
public interface Item extends Entity {
	ItemStack getItemStack();
}
