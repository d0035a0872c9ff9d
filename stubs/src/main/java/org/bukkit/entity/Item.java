/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.entity;

/** A dropped item. */
public interface Item extends Entity {
}
