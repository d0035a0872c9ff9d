/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/** A world: its entities and the effects shown in it. */
public interface World {
	String getName();

	Location getSpawnLocation();

	List<Player> getPlayers();

	/** Entities whose position lies in the box of half-sizes x, y, z around the location. */
	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

	Item dropItem(Location location, ItemStack item);

	LightningStrike strikeLightning(Location location);

	Arrow spawnArrow(Location location, Vector direction, float speed, float spread);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void spawnParticle(Particle particle, Location location, int count);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	<T> void spawnParticle(Particle particle, Location location, int count, T data);
}
