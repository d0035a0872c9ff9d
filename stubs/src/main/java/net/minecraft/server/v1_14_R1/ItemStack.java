/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A server-side item stack: item id, count and NBT tag (null when it has none). */
public final class ItemStack {
	private final String item;
	private final int count;
	private NBTTagCompound tag;

	/** item is the id of the item, here the Bukkit material name. */
	public ItemStack(final String item, final int count) {
		this.item = item;
		this.count = count;
	}

	public String getItemName() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public boolean hasTag() {
		return tag != null;
	}

	/** The live tag, or null. */
	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(final NBTTagCompound tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return count + " " + item + (tag == null ? "" : " " + tag);
	}
}
