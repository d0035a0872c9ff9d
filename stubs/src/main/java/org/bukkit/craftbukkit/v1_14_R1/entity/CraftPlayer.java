/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.server.v1_14_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftPlayerInventory;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player: what it is told, hears and sees in menus is printed under its name. It starts at the
 * world's spawn (0, 64, 0) facing yaw 0; the host adds it to the world and sets it online on join.
 * On death it stays dead (keeping its inventory) until respawn().
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final CraftPlayerInventory inventory;
	private final EntityPlayer handle;
	private boolean op;
	private boolean online;
	private boolean joinedBefore;
	private boolean playedBefore;
	private int foodLevel = 20;
	private float exp;
	private int level;
	private Inventory openMenu;
	/** What was last printed of each slot of the open menu (null: empty). */
	private String[] shownSlots;
	private ItemStack cursor;

	public CraftPlayer(final CraftWorld world, final String name, final UUID uuid) {
		super(world, "PLAYER", null, world.getSpawnLocation(), uuid);
		this.name = name;
		this.inventory = new CraftPlayerInventory(name);
		this.handle = new EntityPlayer(name);
	}

	@Override
	public String getName() {
		return name;
	}

	public void setOp(final boolean op) {
		this.op = op;
	}

	/** An op has every permission. */
	@Override
	public boolean hasPermission(final String permission) {
		return op;
	}

	@Override
	public void sendMessage(final String message) {
		Console.print(name, message);
	}

	@Override
	public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
		Console.print(name, "sound " + sound.name() + " " + volume + " " + pitch);
	}

	/** Set on join (true) and quit (false); a second join counts as having played before. */
	public void setOnline(final boolean online) {
		if (online && joinedBefore) playedBefore = true;
		if (online) joinedBefore = true;
		this.online = online;
	}

	/** For the host: the player has a record from an earlier server run. */
	public void setPlayedBefore(final boolean playedBefore) {
		this.playedBefore = playedBefore;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public Player getPlayer() {
		return this;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public float getExp() {
		return exp;
	}

	@Override
	public void setExp(final float exp) {
		this.exp = exp;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(final int level) {
		this.level = level;
	}

	@Override
	public void setFoodLevel(final int value) {
		foodLevel = value;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The main hand is the held slot of the player's inventory. */
	@Override
	public EntityEquipment getEquipment() {
		return inventory;
	}

	/** Closes the menu open before and remembers this one; syncMenu prints it. */
	@Override
	public InventoryView openInventory(final Inventory menu) {
		if (openMenu != null) fireClose();
		openMenu = menu;
		shownSlots = null;
		final CraftPlayer player = this;
		return new InventoryView() {
			@Override
			public HumanEntity getPlayer() {
				return player;
			}
		};
	}

	/**
	 * Prints a newly opened menu (its title, then each filled slot; a plug-in often fills a menu
	 * right after opening it), or else the slots of the open menu that changed since it was last
	 * printed: "menu \"TITLE\" updated", then one line per slot. The host calls it after each
	 * line, as a server sends slot changes once per tick.
	 */
	public void syncMenu() {
		if (openMenu == null) return;
		if (shownSlots == null) {
			shownSlots = new String[openMenu.getSize()];
			Console.print(name, "menu \"" + title(openMenu) + "\"");
			printChangedSlots();
			return;
		}
		for (int slot = 0; slot < shownSlots.length; slot++) {
			if (!Objects.equals(slotText(slot), shownSlots[slot])) {
				Console.print(name, "menu \"" + title(openMenu) + "\" updated");
				printChangedSlots();
				return;
			}
		}
	}

	private void printChangedSlots() {
		for (int slot = 0; slot < shownSlots.length; slot++) {
			final String now = slotText(slot);
			if (!Objects.equals(now, shownSlots[slot])) Console.print(name, "  slot " + slot + ": " + (now == null ? "empty" : now));
			shownSlots[slot] = now;
		}
	}

	private String slotText(final int slot) {
		final ItemStack item = openMenu.getItem(slot);
		return item == null ? null : CraftInventory.describe(item);
	}

	private static String title(final Inventory menu) {
		return menu instanceof CraftInventory ? ((CraftInventory) menu).getTitle() : "";
	}

	/** Fires InventoryCloseEvent for the open menu; the cursor item goes back to the inventory. */
	@Override
	public void closeInventory() {
		if (openMenu == null) return;
		fireClose();
		if (openMenu == null && cursor != null) {
			final ItemStack held = cursor;
			cursor = null;
			for (final ItemStack rest : inventory.addItem(held).values()) world.dropItem(location, rest);
		}
	}

	private void fireClose() {
		final Inventory closed = openMenu;
		openMenu = null;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
	}

	/** The open menu, or null. */
	public Inventory getOpenMenu() {
		return openMenu;
	}

	@Override
	public ItemStack getItemOnCursor() {
		return cursor == null ? new ItemStack(Material.AIR) : cursor;
	}

	@Override
	public void setItemOnCursor(final ItemStack item) {
		cursor = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** A player fires PlayerDeathEvent, whose message every player in the world sees; it stays dead. */
	@Override
	protected void die() {
		dead = true;
		final Player killer = getKiller();
		final PlayerDeathEvent event = new PlayerDeathEvent(this, new ArrayList<>(), 0,
				killer == null ? name + " died" : name + " was slain by " + killer.getName());
		Bukkit.getPluginManager().callEvent(event);
		if (event.getDeathMessage() != null) {
			for (final Player p : world.getPlayers()) Console.print(p.getName(), event.getDeathMessage());
		}
	}

	/** Back to life at full health and food: fires PlayerRespawnEvent, then moves to its location. */
	public void respawn() {
		health = getMaxHealth();
		foodLevel = 20;
		dead = false;
		final PlayerRespawnEvent event = new PlayerRespawnEvent(this, world.getSpawnLocation(), false);
		Bukkit.getPluginManager().callEvent(event);
		final Location to = event.getRespawnLocation();
		location = new Location(world, to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
		Console.print(name, "respawned at " + CraftWorld.xyz(location));
	}

	/** One line: health, food, level, exp, location, world, held item and inventory contents. */
	public String describe() {
		final StringBuilder sb = new StringBuilder();
		sb.append("health ").append(CraftWorld.num(getHealth())).append('/').append(CraftWorld.num(getMaxHealth()));
		if (dead) sb.append(" (dead)");
		sb.append(", food ").append(foodLevel).append(", level ").append(level).append(", exp ").append(CraftWorld.num(exp));
		sb.append(", location ").append(CraftWorld.xyz(location)).append(" yaw ").append(CraftWorld.num(location.getYaw()))
				.append(" pitch ").append(CraftWorld.num(location.getPitch()));
		sb.append(", world ").append(world.getName());
		sb.append(", held ").append(CraftInventory.describe(inventory.getItemInMainHand()));
		sb.append(", inventory:");
		final ItemStack[] contents = inventory.getContents();
		boolean empty = true;
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null) continue;
			sb.append(empty ? " " : "; ").append(slot).append(": ").append(CraftInventory.describe(contents[slot]));
			empty = false;
		}
		if (empty) sb.append(" empty");
		return sb.toString();
	}
}
