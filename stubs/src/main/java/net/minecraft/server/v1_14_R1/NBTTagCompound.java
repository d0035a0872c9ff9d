/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named tags. The typed getters give 0, false or "" when the key is missing or holds another kind
 * of tag; numeric getters convert between the number kinds.
 */
public class NBTTagCompound extends NBTBase {
	/**
	 * Keeps keys in insertion order, so getKeys and toString follow the order of the set calls;
	 * the Minecraft server's compound uses a hash map, whose order need not match.
	 */
	private final Map<String, NBTBase> map = new LinkedHashMap<>();

	public Set<String> getKeys() {
		return map.keySet();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public NBTBase set(final String key, final NBTBase value) {
		return map.put(key, value);
	}

	public void setInt(final String key, final int value) {
		map.put(key, new NBTTagInt(value));
	}

	public void setDouble(final String key, final double value) {
		map.put(key, new NBTTagDouble(value));
	}

	public void setByte(final String key, final byte value) {
		map.put(key, new NBTTagByte(value));
	}

	/** Stored as a byte tag, 1 or 0. */
	public void setBoolean(final String key, final boolean value) {
		setByte(key, (byte) (value ? 1 : 0));
	}

	public void setString(final String key, final String value) {
		map.put(key, new NBTTagString(value));
	}

	public NBTBase get(final String key) {
		return map.get(key);
	}

	public boolean hasKey(final String key) {
		return map.containsKey(key);
	}

	public void remove(final String key) {
		map.remove(key);
	}

	public int getInt(final String key) {
		final NBTBase tag = map.get(key);
		return tag instanceof NBTNumber ? ((NBTNumber) tag).asInt() : 0;
	}

	public double getDouble(final String key) {
		final NBTBase tag = map.get(key);
		return tag instanceof NBTNumber ? ((NBTNumber) tag).asDouble() : 0;
	}

	public byte getByte(final String key) {
		final NBTBase tag = map.get(key);
		return tag instanceof NBTNumber ? ((NBTNumber) tag).asByte() : 0;
	}

	public boolean getBoolean(final String key) {
		return getByte(key) != 0;
	}

	public String getString(final String key) {
		final NBTBase tag = map.get(key);
		return tag instanceof NBTTagString ? tag.asString() : "";
	}

	/** The compound under the key, or a new empty one. */
	public NBTTagCompound getCompound(final String key) {
		final NBTBase tag = map.get(key);
		return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
	}

	@Override
	public NBTTagCompound clone() {
		final NBTTagCompound copy = new NBTTagCompound();
		for (final Map.Entry<String, NBTBase> e : map.entrySet()) copy.map.put(e.getKey(), e.getValue().clone());
		return copy;
	}

	@Override
	public String asString() {
		return toString();
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof NBTTagCompound && map.equals(((NBTTagCompound) obj).map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("{");
		for (final Map.Entry<String, NBTBase> e : map.entrySet()) {
			if (sb.length() > 1) sb.append(',');
			// Keys are written bare even when they hold spaces or quotes; the Minecraft server
			// quotes such keys.
			sb.append(e.getKey()).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
