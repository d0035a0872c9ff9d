/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

/** Sound names (a small set of the 1.14 names: those the plug-in, its data and XSeries reach). */
public enum Sound {
	ENTITY_EXPERIENCE_ORB_PICKUP,
	ENTITY_PLAYER_ATTACK_CRIT,
	ENTITY_PLAYER_LEVELUP,
	ENTITY_ZOMBIE_BREAK_WOODEN_DOOR,
	ITEM_FLINTANDSTEEL_USE,
	UI_BUTTON_CLICK
}
