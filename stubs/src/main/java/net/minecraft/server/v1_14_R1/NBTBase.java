/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A tag of an item's NBT data. Tags are equal by value. */
public abstract class NBTBase {
	/** A deep copy. */
	@Override
	public abstract NBTBase clone();

	public abstract String asString();
}
