/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A chest-like inventory with a title. setItem and addItem store copies; getItem returns the
 * stored stack itself, so changes to it show in the inventory.
 */
public class CraftInventory implements Inventory {
	private final ItemStack[] items;
	private final String title;

	public CraftInventory(final int size, final String title) {
		if (size < 9 || size > 54 || size % 9 != 0) {
			throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
		}
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(final int index) {
		return items[index];
	}

	@Override
	public void setItem(final int index, final ItemStack item) {
		items[index] = isEmpty(item) ? null : item.clone();
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(final ItemStack... toAdd) {
		final HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < toAdd.length; i++) {
			if (isEmpty(toAdd[i])) continue;
			final ItemStack item = toAdd[i].clone();
			final int max = item.getMaxStackSize();
			// First top up similar stacks, then use empty slots.
			for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
				final ItemStack here = items[slot];
				if (here != null && here.isSimilar(item) && here.getAmount() < max) {
					final int moved = Math.min(max - here.getAmount(), item.getAmount());
					here.setAmount(here.getAmount() + moved);
					item.setAmount(item.getAmount() - moved);
				}
			}
			for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
				if (items[slot] == null) {
					final int moved = Math.min(max, item.getAmount());
					items[slot] = item.clone();
					items[slot].setAmount(moved);
					item.setAmount(item.getAmount() - moved);
				}
			}
			if (item.getAmount() > 0) leftover.put(i, item);
		}
		return leftover;
	}

	@Override
	public ItemStack[] getContents() {
		return items.clone();
	}

	/** "MATERIAL xA \"name\" | lore | lore" (amount only above 1, name and lore only when set). */
	public static String describe(final ItemStack item) {
		if (item == null) return Material.AIR.name();
		final StringBuilder sb = new StringBuilder(item.getType().name());
		if (item.getAmount() > 1) sb.append(" x").append(item.getAmount());
		final ItemMeta meta = item.getItemMeta();
		if (meta != null && meta.hasDisplayName()) sb.append(" \"").append(meta.getDisplayName()).append('"');
		if (meta != null && meta.hasLore()) {
			for (final String line : meta.getLore()) sb.append(" | ").append(line);
		}
		return sb.toString();
	}

	static boolean isEmpty(final ItemStack item) {
		return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
	}
}
