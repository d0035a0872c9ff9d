/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.block;

/** What a player did with the mouse in a PlayerInteractEvent. */
public enum Action {
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_BLOCK,
	LEFT_CLICK_AIR,
	RIGHT_CLICK_AIR,
	PHYSICAL
}
