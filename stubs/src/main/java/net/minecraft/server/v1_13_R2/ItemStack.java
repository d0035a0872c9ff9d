/* Stand-in: compile-only part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_13_R2;

/** Compile only: the v1_13_R2 server is not stood in at run time. */
public final class ItemStack {
	public boolean hasTag() { throw new UnsupportedOperationException("stand-in: compile only"); }

	public NBTTagCompound getTag() { throw new UnsupportedOperationException("stand-in: compile only"); }

	public void setTag(final NBTTagCompound tag) { throw new UnsupportedOperationException("stand-in: compile only"); }
}
