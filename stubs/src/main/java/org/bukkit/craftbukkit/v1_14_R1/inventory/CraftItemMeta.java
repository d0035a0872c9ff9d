/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.server.v1_14_R1.NBTTagCompound;
import net.minecraft.server.v1_14_R1.NBTTagList;
import net.minecraft.server.v1_14_R1.NBTTagString;

import org.bukkit.inventory.meta.ItemMeta;

/**
 * The item meta: display name, lore and the custom NBT tags set through the server classes. As
 * NBT, name and lore live in the "display" compound; every other key is a custom tag.
 */
public class CraftItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;
	private NBTTagCompound custom = new NBTTagCompound();

	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	@Override
	public void setDisplayName(final String name) {
		displayName = name == null || name.isEmpty() ? null : name;
	}

	@Override
	public boolean hasLore() {
		return lore != null;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(final List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
	}

	/** No name, no lore and no custom tags. */
	public boolean isEmpty() {
		return displayName == null && lore == null && custom.isEmpty();
	}

	/** The whole meta as an NBT tag. */
	public NBTTagCompound toTag() {
		final NBTTagCompound tag = custom.clone();
		if (displayName != null || lore != null) {
			final NBTTagCompound display = new NBTTagCompound();
			if (displayName != null) display.setString("Name", displayName);
			if (lore != null) {
				final NBTTagList lines = new NBTTagList();
				for (final String line : lore) lines.add(new NBTTagString(line));
				display.set("Lore", lines);
			}
			tag.set("display", display);
		}
		return tag;
	}

	/** A meta read back from an NBT tag. */
	public static CraftItemMeta fromTag(final NBTTagCompound tag) {
		final CraftItemMeta meta = new CraftItemMeta();
		meta.custom = tag.clone();
		meta.custom.remove("display");
		final NBTTagCompound display = tag.getCompound("display");
		if (display.hasKey("Name")) meta.setDisplayName(display.getString("Name"));
		if (display.get("Lore") instanceof NBTTagList) {
			final NBTTagList lines = (NBTTagList) display.get("Lore");
			final List<String> lore = new ArrayList<>();
			for (int i = 0; i < lines.size(); i++) lore.add(lines.getString(i));
			meta.setLore(lore);
		}
		return meta;
	}

	@Override
	public CraftItemMeta clone() {
		try {
			final CraftItemMeta copy = (CraftItemMeta) super.clone();
			copy.lore = lore == null ? null : new ArrayList<>(lore);
			copy.custom = custom.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof CraftItemMeta)) return false;
		final CraftItemMeta o = (CraftItemMeta) obj;
		return Objects.equals(displayName, o.displayName) && Objects.equals(lore, o.lore) && custom.equals(o.custom);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, custom);
	}

	@Override
	public String toString() {
		return "meta{name=" + displayName + ", lore=" + lore + (custom.isEmpty() ? "" : ", tags=" + custom) + "}";
	}
}
