/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of items: type, amount and meta (display name, lore and custom tags). Equal by value,
 * so stacks work as map keys; clone and the meta getter/setter copy deeply. The meta is the
 * server's CraftItemMeta (where Bukkit would ask the server's item factory).
 */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	/** Null when the stack has no meta (an empty meta is stored as null). */
	private CraftItemMeta meta;

	public ItemStack(final Material type) {
		this(type, 1);
	}

	public ItemStack(final Material type, final int amount) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public void setType(final Material type) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		this.type = type;
		if (type == Material.AIR) meta = null;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(final int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A copy of the meta (a fresh one when the stack has none), or null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		return meta == null ? new CraftItemMeta() : meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** Stores a copy of the meta; null clears it. */
	public boolean setItemMeta(final ItemMeta itemMeta) {
		if (itemMeta == null || type == Material.AIR) {
			meta = null;
			return true;
		}
		final CraftItemMeta copy = (CraftItemMeta) itemMeta.clone();
		meta = copy.isEmpty() ? null : copy;
		return true;
	}

	/** Equal to the other stack apart from the amount. */
	public boolean isSimilar(final ItemStack stack) {
		if (stack == null) return false;
		if (stack == this) return true;
		return type == stack.type && Objects.equals(meta, stack.meta);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ItemStack)) return false;
		final ItemStack stack = (ItemStack) obj;
		return amount == stack.amount && isSimilar(stack);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type.name(), amount, meta);
	}

	@Override
	public ItemStack clone() {
		try {
			final ItemStack copy = (ItemStack) super.clone();
			if (meta != null) copy.meta = meta.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		return "ItemStack{" + type.name() + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
	}
}
