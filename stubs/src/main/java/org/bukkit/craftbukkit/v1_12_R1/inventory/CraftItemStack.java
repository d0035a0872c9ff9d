/* Stand-in: compile-only part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

/** Compile only: the v1_12_R1 server is not stood in at run time. */
public final class CraftItemStack {
	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(final ItemStack original) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public static ItemStack asBukkitCopy(final net.minecraft.server.v1_12_R1.ItemStack original) { throw new UnsupportedOperationException("stand-in: compile only"); }
}
