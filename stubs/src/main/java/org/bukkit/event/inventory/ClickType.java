/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.inventory;

/** How a slot was clicked. */
public enum ClickType {
	LEFT,
	SHIFT_LEFT,
	RIGHT,
	SHIFT_RIGHT,
	MIDDLE,
	NUMBER_KEY,
	DOUBLE_CLICK,
	DROP,
	CONTROL_DROP,
	UNKNOWN
}
