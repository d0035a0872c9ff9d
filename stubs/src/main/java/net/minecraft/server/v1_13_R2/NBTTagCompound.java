/* Stand-in: compile-only part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_13_R2;

/** Compile only: the v1_13_R2 server is not stood in at run time. */
public class NBTTagCompound extends NBTBase {
	/**
	 * Every member of this class throws UnsupportedOperationException. The server's NBTTagCompound
	 * makes an empty compound and stores and reads keyed tags.
	 */
	public NBTTagCompound() { throw new UnsupportedOperationException("stand-in: compile only"); }

	public void setInt(final String key, final int value) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public void setDouble(final String key, final double value) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public void setByte(final String key, final byte value) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public void setBoolean(final String key, final boolean value) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public void setString(final String key, final String value) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public boolean hasKey(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public void remove(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public NBTBase get(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public String getString(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public boolean getBoolean(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public int getInt(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public double getDouble(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }

	public byte getByte(final String key) { throw new UnsupportedOperationException("stand-in: compile only"); }
}
