/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.entity.Item;

/** A dropped item (printed by the world; it is not kept in the world's entity list). */
public class CraftItem extends CraftEntity implements Item {
	public CraftItem(final CraftWorld world, final Location location) {
		super(world, "DROPPED_ITEM", location, UUID.randomUUID());
	}
}
