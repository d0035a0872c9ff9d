/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.attribute;

/** One attribute of one entity. */
public interface AttributeInstance {
	Attribute getAttribute();

	void setBaseValue(double value);

	/** The value with modifiers applied (the stand-in has no modifiers). */
	double getValue();
}
