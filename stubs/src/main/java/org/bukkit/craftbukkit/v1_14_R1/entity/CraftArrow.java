/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.entity.Arrow;

/** A shot arrow (printed by the world; its flight is not simulated). */
public class CraftArrow extends CraftEntity implements Arrow {
	public CraftArrow(final CraftWorld world, final Location location) {
		super(world, "ARROW", location, UUID.randomUUID());
	}
}
