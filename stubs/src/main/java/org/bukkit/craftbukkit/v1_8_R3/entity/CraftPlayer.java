/* Stand-in: compile-only part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

/** Compile only: the v1_8_R3 server is not stood in at run time. */
public class CraftPlayer {
	public EntityPlayer getHandle() { throw new UnsupportedOperationException("stand-in: compile only"); }
}
