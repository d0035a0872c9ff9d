/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.entity.LightningStrike;

/** A lightning bolt (printed by the world; no fire or damage is simulated). */
public class CraftLightningStrike extends CraftEntity implements LightningStrike {
	public CraftLightningStrike(final CraftWorld world, final Location location) {
		super(world, "LIGHTNING", location, UUID.randomUUID());
	}
}
