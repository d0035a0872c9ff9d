/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/** Anything placed in a world. As in Bukkit 1.14 it is a CommandSender, which gives it getName. */
public interface Entity extends CommandSender {
	/** A copy of the entity's position and facing. */
	Location getLocation();

	World getWorld();

	UUID getUniqueId();

	void setVelocity(Vector velocity);

	boolean teleport(Location location);

	/** The other entities within the box of half-sizes x, y, z around this one. */
	List<Entity> getNearbyEntities(double x, double y, double z);

	void setFireTicks(int ticks);

	boolean isDead();
}
