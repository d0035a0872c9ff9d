/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

/** Item and block kinds (1.14 names): the ones the plug-in, its data, menus and tests use. */
public enum Material {
	AIR,
	STONE,
	TNT,
	BOOKSHELF,
	CRAFTING_TABLE,
	ENCHANTING_TABLE,
	IRON_BARS,
	WHITE_STAINED_GLASS_PANE,
	BLACK_STAINED_GLASS_PANE,
	BLUE_STAINED_GLASS_PANE,
	GRAY_STAINED_GLASS_PANE,
	LIGHT_BLUE_STAINED_GLASS_PANE,
	LIME_STAINED_GLASS_PANE,
	RED_STAINED_GLASS_PANE,
	GRAY_TERRACOTTA,
	GREEN_TERRACOTTA,
	LIME_TERRACOTTA,
	RED_TERRACOTTA,
	YELLOW_TERRACOTTA,
	BARRIER,
	APPLE,
	BOOK,
	ENCHANTED_BOOK(1),
	WRITABLE_BOOK(1),
	WRITTEN_BOOK(16),
	PAPER,
	NAME_TAG,
	OAK_SIGN(16),
	PAINTING,
	CLOCK,
	WOODEN_SWORD(1),
	STONE_SWORD(1),
	IRON_SWORD(1),
	GOLDEN_SWORD(1),
	DIAMOND_SWORD(1),
	IRON_PICKAXE(1),
	BOW(1),
	CROSSBOW(1),
	STICK,
	FEATHER,
	IRON_HELMET(1);

	private final int maxStack;

	Material() {
		this(64);
	}

	Material(final int maxStack) {
		this.maxStack = maxStack;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	/** The material of exactly this name, or null. */
	public static Material getMaterial(final String name) {
		for (final Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
