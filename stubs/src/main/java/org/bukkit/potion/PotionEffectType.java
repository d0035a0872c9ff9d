/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Potion effect kinds, by their 1.14 Bukkit names. */
public abstract class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

	public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW") {};

	private final int id;
	private final String name;

	protected PotionEffectType(final int id, final String name) {
		this.id = id;
		this.name = name;
		BY_NAME.put(name.toLowerCase(Locale.ENGLISH), this);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** The type of this name (any case), or null. */
	public static PotionEffectType getByName(final String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		return BY_NAME.get(name.toLowerCase(Locale.ENGLISH));
	}

	@Override
	public String toString() {
		return "PotionEffectType[" + id + ", " + name + "]";
	}
}
