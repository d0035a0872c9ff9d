/* Stand-in: compile-only part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_9_R2;

/** Compile only: the v1_9_R2 server is not stood in at run time. */
public class EntityPlayer {
	public PlayerConnection playerConnection;
}
