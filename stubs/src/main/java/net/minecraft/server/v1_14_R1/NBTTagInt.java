/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A int tag. */
public class NBTTagInt extends NBTNumber {
	private final int data;

	public NBTTagInt(final int data) {
		this.data = data;
	}

	@Override
	public Number asNumber() {
		return data;
	}

	@Override
	public NBTTagInt clone() {
		return new NBTTagInt(data);
	}

	@Override
	public String toString() {
		return data + "";
	}
}
