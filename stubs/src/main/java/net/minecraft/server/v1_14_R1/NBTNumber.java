/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A numeric tag; the typed getters of NBTTagCompound convert between them. */
public abstract class NBTNumber extends NBTBase {
	public abstract Number asNumber();

	public int asInt() {
		return asNumber().intValue();
	}

	public byte asByte() {
		return asNumber().byteValue();
	}

	public double asDouble() {
		return asNumber().doubleValue();
	}

	@Override
	public String asString() {
		return asNumber().toString();
	}

	@Override
	public boolean equals(final Object obj) {
		return obj != null && obj.getClass() == getClass() && asNumber().equals(((NBTNumber) obj).asNumber());
	}

	@Override
	public int hashCode() {
		return asNumber().hashCode();
	}
}
