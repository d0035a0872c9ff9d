/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A mob: health (20 of 20), a max-health attribute, equipment and potion effects. Damage goes
 * through an EntityDamageEvent; at 0 health it dies, fires EntityDeathEvent and leaves the world.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private static final double EYE_HEIGHT = 1.62;
	private final String customName;
	protected double health = 20;
	private double maxHealth = 20;
	private Player killer;
	/** True while this entity's own damage event is being dispatched. */
	private boolean inDamageEvent;
	private final EntityEquipment equipment = new Equipment();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final AttributeInstance maxHealthAttribute = new MaxHealth();

	/** customName may hold '&' colour codes, or be null for none. */
	public CraftLivingEntity(final CraftWorld world, final String type, final String customName, final Location location) {
		this(world, type, customName, location, UUID.randomUUID());
	}

	protected CraftLivingEntity(final CraftWorld world, final String type, final String customName, final Location location, final UUID uuid) {
		super(world, type, location, uuid);
		this.customName = customName == null ? null : ChatColor.translateAlternateColorCodes('&', customName);
	}

	@Override
	public String getName() {
		return customName != null ? customName : type;
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, EYE_HEIGHT, 0);
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public void setHealth(final double health) {
		if (health < 0 || health > getMaxHealth()) {
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
		}
		this.health = health;
		if (health == 0 && !dead) die();
	}

	@Override
	@Deprecated
	public double getMaxHealth() {
		return maxHealth;
	}

	@Override
	public AttributeInstance getAttribute(final Attribute attribute) {
		return attribute == Attribute.GENERIC_MAX_HEALTH ? maxHealthAttribute : null;
	}

	@Override
	public void damage(final double amount, final Entity source) {
		if (inDamageEvent) {
			// Hit again while its own damage event runs: applied without a new event.
			lose(amount, source);
			return;
		}
		applyDamage(source == null ? new EntityDamageEvent(this, DamageCause.CUSTOM, amount)
				: new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount));
	}

	/** Fires the event and, unless it is cancelled, takes its damage. */
	public void applyDamage(final EntityDamageEvent event) {
		if (dead) return;
		inDamageEvent = true;
		try {
			Bukkit.getPluginManager().callEvent(event);
		} finally {
			inDamageEvent = false;
		}
		if (event.isCancelled()) return;
		lose(event.getDamage(), event instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) event).getDamager() : null);
	}

	/** As on a server, the killer is the player behind the last damage; damage from no player clears it. */
	private void lose(final double amount, final Entity damager) {
		killer = damager instanceof Player && damager != this ? (Player) damager : null;
		if (dead || amount <= 0) return;
		health = Math.max(0, health - amount);
		Console.print(getName(), "damage " + CraftWorld.num(amount) + ", health " + CraftWorld.num(health) + "/" + CraftWorld.num(maxHealth));
		if (health == 0) die();
	}

	/** A mob fires EntityDeathEvent and leaves the world. */
	protected void die() {
		dead = true;
		Console.print(getName(), "died" + (killer == null ? "" : ", killed by " + killer.getName()));
		Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>()));
		world.removeEntity(this);
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	@Deprecated
	public boolean addPotionEffect(final PotionEffect effect, final boolean force) {
		final PotionEffect old = effects.get(effect.getType());
		if (old != null && !force && old.getAmplifier() > effect.getAmplifier()) return false;
		effects.put(effect.getType(), effect);
		Console.print(getName(), "potion " + effect.getType().getName() + " " + effect.getDuration() + " " + effect.getAmplifier());
		return true;
	}

	@Override
	public EntityEquipment getEquipment() {
		return equipment;
	}

	/** A mob's hand. */
	private static final class Equipment implements EntityEquipment {
		private ItemStack mainHand;

		@Override
		public ItemStack getItemInMainHand() {
			return mainHand == null ? new ItemStack(Material.AIR) : mainHand;
		}

		@Override
		public void setItemInMainHand(final ItemStack item) {
			mainHand = item == null || item.getType() == Material.AIR ? null : item.clone();
		}

		@Override
		@Deprecated
		public ItemStack getItemInHand() {
			return getItemInMainHand();
		}
	}

	/** The max-health attribute: lowering it below the health lowers the health too. */
	private final class MaxHealth implements AttributeInstance {
		@Override
		public Attribute getAttribute() {
			return Attribute.GENERIC_MAX_HEALTH;
		}

		@Override
		public void setBaseValue(final double value) {
			maxHealth = value;
			if (health > value) health = value;
		}

		@Override
		public double getValue() {
			return maxHealth;
		}
	}
}
