/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A byte tag. */
public class NBTTagByte extends NBTNumber {
	private final byte data;

	public NBTTagByte(final byte data) {
		this.data = data;
	}

	@Override
	public Number asNumber() {
		return data;
	}

	@Override
	public NBTTagByte clone() {
		return new NBTTagByte(data);
	}

	@Override
	public String toString() {
		return data + "b";
	}
}
