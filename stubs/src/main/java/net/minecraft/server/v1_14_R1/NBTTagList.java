/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

import java.util.ArrayList;
import java.util.List;

/** A list of tags (used for an item's lore). */
public class NBTTagList extends NBTBase {
	private final List<NBTBase> list = new ArrayList<>();

	public boolean add(final NBTBase tag) {
		return list.add(tag);
	}

	public NBTBase get(final int index) {
		return list.get(index);
	}

	public int size() {
		return list.size();
	}

	/** The element as a string, or "" when it is not a string tag. */
	public String getString(final int index) {
		final NBTBase tag = list.get(index);
		return tag instanceof NBTTagString ? tag.asString() : "";
	}

	@Override
	public NBTTagList clone() {
		final NBTTagList copy = new NBTTagList();
		for (final NBTBase tag : list) copy.add(tag.clone());
		return copy;
	}

	@Override
	public String asString() {
		return toString();
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof NBTTagList && list.equals(((NBTTagList) obj).list);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}

	@Override
	public String toString() {
		return list.toString();
	}
}
