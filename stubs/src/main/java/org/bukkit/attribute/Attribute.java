/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.attribute;

/** Entity attributes; only the maximum health is modelled by the stand-in entities. */
public enum Attribute {
	GENERIC_MAX_HEALTH,
	GENERIC_ATTACK_DAMAGE,
	GENERIC_ARMOR,
	GENERIC_MOVEMENT_SPEED
}
