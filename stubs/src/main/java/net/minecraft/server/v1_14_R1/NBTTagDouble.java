/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A double tag. */
public class NBTTagDouble extends NBTNumber {
	private final double data;

	public NBTTagDouble(final double data) {
		this.data = data;
	}

	@Override
	public Number asNumber() {
		return data;
	}

	@Override
	public NBTTagDouble clone() {
		return new NBTTagDouble(data);
	}

	@Override
	public String toString() {
		return data + "d";
	}
}
