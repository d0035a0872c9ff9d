/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory;

/** What a living entity holds. An empty hand gives an AIR stack. */
public interface EntityEquipment {
	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);

	@Deprecated
	ItemStack getItemInHand();
}
