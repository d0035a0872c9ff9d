/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

/** An entity with health (Bukkit spreads these members over Damageable and Attributable). */
public interface LivingEntity extends Entity {
	Location getEyeLocation();

	double getHealth();

	/** @throws IllegalArgumentException below 0 or above the maximum health */
	void setHealth(double health);

	@Deprecated
	double getMaxHealth();

	void damage(double amount, Entity source);

	@Deprecated
	boolean addPotionEffect(PotionEffect effect, boolean force);

	/** The player who last damaged this entity, or null. */
	Player getKiller();

	/** The attribute, or null when this entity does not have it. */
	AttributeInstance getAttribute(Attribute attribute);

	EntityEquipment getEquipment();
}
