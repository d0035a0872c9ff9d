/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

/** Particle kinds (a small set of the 1.14 names). */
public enum Particle {
	EXPLOSION_NORMAL,
	EXPLOSION_LARGE,
	EXPLOSION_HUGE,
	FIREWORKS_SPARK,
	WATER_BUBBLE,
	WATER_SPLASH,
	CRIT,
	CRIT_MAGIC,
	SMOKE_NORMAL,
	SMOKE_LARGE,
	SPELL,
	SPELL_INSTANT,
	SPELL_MOB,
	SPELL_WITCH,
	DRIP_LAVA,
	VILLAGER_ANGRY,
	VILLAGER_HAPPY,
	NOTE,
	PORTAL,
	ENCHANTMENT_TABLE,
	FLAME,
	LAVA,
	CLOUD,
	REDSTONE,
	SNOWBALL,
	HEART,
	ITEM_CRACK,
	BLOCK_CRACK,
	BLOCK_DUST,
	END_ROD,
	DAMAGE_INDICATOR,
	SWEEP_ATTACK,
	TOTEM,
	DRAGON_BREATH;

	/** Colour and size of a REDSTONE particle. */
	public static class DustOptions {
		private final Color color;
		private final float size;

		public DustOptions(final Color color, final float size) {
			this.color = color;
			this.size = size;
		}

		public float getSize() {
			return size;
		}
	}
}
