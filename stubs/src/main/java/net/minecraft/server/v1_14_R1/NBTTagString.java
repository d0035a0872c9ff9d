/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A string tag. */
public class NBTTagString extends NBTBase {
	private final String data;

	public NBTTagString(final String data) {
		if (data == null) throw new NullPointerException("Null string not allowed");
		this.data = data;
	}

	@Override
	public String asString() {
		return data;
	}

	@Override
	public NBTTagString clone() {
		return new NBTTagString(data);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof NBTTagString && data.equals(((NBTTagString) obj).data);
	}

	@Override
	public int hashCode() {
		return data.hashCode();
	}

	@Override
	public String toString() {
		return "\"" + data.replace("\"", "\\\"") + "\"";
	}
}
