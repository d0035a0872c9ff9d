/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

/** Particle kinds (a small set of the 1.14 names). */
public enum Particle {
	EXPLOSION_LARGE,
	CRIT,
	SPELL_MOB,
	VILLAGER_HAPPY,
	NOTE,
	REDSTONE,
	ITEM_CRACK;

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
