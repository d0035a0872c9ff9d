/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

/** Item and block kinds (1.14 names): the ones the plug-in, its data and menus use, plus common weapons. */
public enum Material {
	AIR,
	STONE,
	DIRT,
	GRASS_BLOCK,
	COBBLESTONE,
	OAK_PLANKS,
	OAK_LOG,
	SAND,
	GLASS,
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
	GOLDEN_APPLE,
	BREAD,
	BOOK,
	ENCHANTED_BOOK(1),
	WRITABLE_BOOK(1),
	WRITTEN_BOOK(16),
	PAPER,
	NAME_TAG,
	OAK_SIGN(16),
	PAINTING,
	CLOCK,
	COMPASS,
	WOODEN_SWORD(1),
	STONE_SWORD(1),
	IRON_SWORD(1),
	GOLDEN_SWORD(1),
	DIAMOND_SWORD(1),
	WOODEN_AXE(1),
	STONE_AXE(1),
	IRON_AXE(1),
	GOLDEN_AXE(1),
	DIAMOND_AXE(1),
	IRON_PICKAXE(1),
	DIAMOND_PICKAXE(1),
	BOW(1),
	CROSSBOW(1),
	ARROW,
	TRIDENT(1),
	SHIELD(1),
	STICK,
	BLAZE_ROD,
	FEATHER,
	IRON_HELMET(1),
	DIAMOND,
	EMERALD,
	IRON_INGOT,
	GOLD_INGOT,
	BONE,
	ROTTEN_FLESH,
	NETHER_STAR,
	EXPERIENCE_BOTTLE,
	POTION(1),
	FISHING_ROD(1),
	FLINT_AND_STEEL(1),
	BLAZE_POWDER,
	REDSTONE,
	GLOWSTONE_DUST,
	ENDER_PEARL(16),
	SPIDER_EYE;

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
