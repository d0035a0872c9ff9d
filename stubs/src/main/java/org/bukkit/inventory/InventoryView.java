/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** An open window. */
public abstract class InventoryView {
	public abstract HumanEntity getPlayer();
}
