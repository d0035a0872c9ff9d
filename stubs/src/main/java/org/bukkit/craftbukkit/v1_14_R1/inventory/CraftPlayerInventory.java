/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's 36 slots (0-8 the hotbar); also the player's equipment: the main hand is slot 0. */
public class CraftPlayerInventory extends CraftInventory implements PlayerInventory, EntityEquipment {
	private static final int HELD_SLOT = 0;

	public CraftPlayerInventory(final String owner) {
		super(36, owner + "'s inventory");
	}

	@Override
	public ItemStack getItemInMainHand() {
		final ItemStack held = getItem(HELD_SLOT);
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	@Override
	public void setItemInMainHand(final ItemStack item) {
		setItem(HELD_SLOT, item);
	}

	@Override
	@Deprecated
	public ItemStack getItemInHand() {
		return getItemInMainHand();
	}
}
