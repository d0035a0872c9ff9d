/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * An entity: type, world and position with yaw and pitch. Velocity moves the entity by the vector
 * at once; teleports, velocity and fire are printed under the entity's name.
 */
public abstract class CraftEntity implements Entity {
	protected final CraftWorld world;
	protected final String type;
	protected Location location;
	protected boolean dead;
	private final UUID uuid;

	protected CraftEntity(final CraftWorld world, final String type, final Location location, final UUID uuid) {
		this.world = world;
		this.type = type;
		this.location = new Location(world, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		this.uuid = uuid;
	}

	/** The entity type, e.g. ZOMBIE or PLAYER. */
	public String getType() {
		return type;
	}

	/** The type; living entities give their custom name. */
	@Override
	public String getName() {
		return type;
	}

	/** Entities other than players ignore messages. */
	@Override
	public void sendMessage(final String message) {
	}

	@Override
	public boolean hasPermission(final String name) {
		return false;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public void setVelocity(final Vector velocity) {
		location.add(velocity);
		Console.print(getName(), "velocity " + CraftWorld.num(velocity.getX()) + "," + CraftWorld.num(velocity.getY()) + ","
				+ CraftWorld.num(velocity.getZ()) + ", now at " + CraftWorld.xyz(location));
	}

	@Override
	public boolean teleport(final Location target) {
		if (dead) return false;
		location = new Location(world, target.getX(), target.getY(), target.getZ(), target.getYaw(), target.getPitch());
		Console.print(getName(), "teleport to " + CraftWorld.xyz(location));
		return true;
	}

	@Override
	public List<Entity> getNearbyEntities(final double x, final double y, final double z) {
		return world.inBox(location, x, y, z, this);
	}

	@Override
	public void setFireTicks(final int ticks) {
		Console.print(getName(), "fire ticks " + ticks);
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + getName() + "}";
	}
}
