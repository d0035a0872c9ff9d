/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftItem;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftLightningStrike;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftInventory;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * A world without blocks: the list of its entities and the effects shown in it, which are printed
 * under "world" (sounds: once for each player in the world, under that player's name).
 */
public class CraftWorld implements World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();

	public CraftWorld(final String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public void addEntity(final Entity e) {
		if (!entities.contains(e)) entities.add(e);
	}

	public void removeEntity(final Entity e) {
		entities.remove(e);
	}

	@Override
	public List<Player> getPlayers() {
		final List<Player> players = new ArrayList<>();
		for (final Entity e : entities) {
			if (e instanceof Player && ((Player) e).isOnline()) players.add((Player) e);
		}
		return players;
	}

	@Override
	public Collection<Entity> getNearbyEntities(final Location location, final double x, final double y, final double z) {
		return inBox(location, x, y, z, null);
	}

	/**
	 * Entities alive in the box of half-sizes x, y, z around c, except one: a living entity counts
	 * when its body (from its feet up to 1.8 above) reaches into the box, others by their position.
	 */
	public List<Entity> inBox(final Location c, final double x, final double y, final double z, final Entity except) {
		final List<Entity> found = new ArrayList<>();
		for (final Entity e : new ArrayList<>(entities)) {
			if (e == except || e.isDead()) continue;
			final Location l = e.getLocation();
			final double height = e instanceof LivingEntity ? 1.8 : 0;
			if (Math.abs(l.getX() - c.getX()) <= x && l.getY() <= c.getY() + y && l.getY() + height >= c.getY() - y
					&& Math.abs(l.getZ() - c.getZ()) <= z) {
				found.add(e);
			}
		}
		return found;
	}

	@Override
	public Item dropItem(final Location location, final ItemStack item) {
		Console.print("world", "drop " + CraftInventory.describe(item) + " at " + xyz(location));
		return new CraftItem(this, location);
	}

	@Override
	public LightningStrike strikeLightning(final Location location) {
		Console.print("world", "lightning at " + xyz(location));
		return new CraftLightningStrike(this, location);
	}

	@Override
	public Arrow spawnArrow(final Location location, final Vector direction, final float speed, final float spread) {
		Console.print("world", "arrow from " + xyz(location) + " towards " + num(direction.getX()) + "," + num(direction.getY())
				+ "," + num(direction.getZ()) + " speed " + num(speed));
		return new CraftArrow(this, location);
	}

	@Override
	public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
		for (final Player player : getPlayers()) player.playSound(location, sound, volume, pitch);
	}

	@Override
	public void spawnParticle(final Particle particle, final Location location, final int count) {
		Console.print("world", "particle " + particle.name() + " at " + xyz(location));
	}

	@Override
	public void spawnParticle(final Particle particle, final Location location, final int count, final double offsetX,
			final double offsetY, final double offsetZ, final double extra) {
		Console.print("world", "particle " + particle.name() + " at " + xyz(location));
	}

	@Override
	public <T> void spawnParticle(final Particle particle, final Location location, final int count, final T data) {
		Console.print("world", "particle " + particle.name() + " at " + xyz(location));
	}

	/** A number with at most two decimals and no trailing zeros, e.g. 64, 0.5, -1.25. */
	public static String num(final double value) {
		final BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
		return d.signum() == 0 ? "0" : d.toPlainString();
	}

	/** "x,y,z" of a location. */
	public static String xyz(final Location l) {
		return num(l.getX()) + "," + num(l.getY()) + "," + num(l.getZ());
	}
}
