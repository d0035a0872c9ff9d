/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Potion effect kinds, by their 1.14 Bukkit names. */
public abstract class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

	public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED") {};
	public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW") {};
	public static final PotionEffectType FAST_DIGGING = new PotionEffectType(3, "FAST_DIGGING") {};
	public static final PotionEffectType SLOW_DIGGING = new PotionEffectType(4, "SLOW_DIGGING") {};
	public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType(5, "INCREASE_DAMAGE") {};
	public static final PotionEffectType HEAL = new PotionEffectType(6, "HEAL") {};
	public static final PotionEffectType HARM = new PotionEffectType(7, "HARM") {};
	public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP") {};
	public static final PotionEffectType CONFUSION = new PotionEffectType(9, "CONFUSION") {};
	public static final PotionEffectType REGENERATION = new PotionEffectType(10, "REGENERATION") {};
	public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType(11, "DAMAGE_RESISTANCE") {};
	public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType(12, "FIRE_RESISTANCE") {};
	public static final PotionEffectType WATER_BREATHING = new PotionEffectType(13, "WATER_BREATHING") {};
	public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY") {};
	public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS") {};
	public static final PotionEffectType NIGHT_VISION = new PotionEffectType(16, "NIGHT_VISION") {};
	public static final PotionEffectType HUNGER = new PotionEffectType(17, "HUNGER") {};
	public static final PotionEffectType WEAKNESS = new PotionEffectType(18, "WEAKNESS") {};
	public static final PotionEffectType POISON = new PotionEffectType(19, "POISON") {};
	public static final PotionEffectType WITHER = new PotionEffectType(20, "WITHER") {};
	public static final PotionEffectType HEALTH_BOOST = new PotionEffectType(21, "HEALTH_BOOST") {};
	public static final PotionEffectType ABSORPTION = new PotionEffectType(22, "ABSORPTION") {};
	public static final PotionEffectType SATURATION = new PotionEffectType(23, "SATURATION") {};
	public static final PotionEffectType GLOWING = new PotionEffectType(24, "GLOWING") {};
	public static final PotionEffectType LEVITATION = new PotionEffectType(25, "LEVITATION") {};
	public static final PotionEffectType LUCK = new PotionEffectType(26, "LUCK") {};
	public static final PotionEffectType UNLUCK = new PotionEffectType(27, "UNLUCK") {};
	public static final PotionEffectType SLOW_FALLING = new PotionEffectType(28, "SLOW_FALLING") {};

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
