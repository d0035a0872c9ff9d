/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.entity;

/** A lightning bolt. */
public interface LightningStrike extends Entity {
}
