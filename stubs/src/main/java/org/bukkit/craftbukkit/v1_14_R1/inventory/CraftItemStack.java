/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** Converts items between the Bukkit API and the server classes; both directions copy. */
public final class CraftItemStack {
	private CraftItemStack() {
	}

	public static net.minecraft.server.v1_14_R1.ItemStack asNMSCopy(final ItemStack original) {
		if (original == null || original.getType() == Material.AIR) {
			return new net.minecraft.server.v1_14_R1.ItemStack(Material.AIR.name(), 0);
		}
		final net.minecraft.server.v1_14_R1.ItemStack stack =
				new net.minecraft.server.v1_14_R1.ItemStack(original.getType().name(), original.getAmount());
		if (original.hasItemMeta()) stack.setTag(((CraftItemMeta) original.getItemMeta()).toTag());
		return stack;
	}

	public static ItemStack asBukkitCopy(final net.minecraft.server.v1_14_R1.ItemStack original) {
		final Material type = original == null ? null : Material.getMaterial(original.getItemName());
		if (type == null || type == Material.AIR || original.getCount() <= 0) return new ItemStack(Material.AIR);
		final ItemStack stack = new ItemStack(type, original.getCount());
		if (original.hasTag()) stack.setItemMeta(CraftItemMeta.fromTag(original.getTag()));
		return stack;
	}
}
