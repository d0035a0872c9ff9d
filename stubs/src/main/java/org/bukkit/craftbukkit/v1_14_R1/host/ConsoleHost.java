/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The console host: starts a server with one world, loads one plug-in (jar or classes folder) and plays
 * lines from standard input as players would. What players see is printed through Console.
 */
public class ConsoleHost {
	private static final String USAGE = "Lines: join NAME | op NAME | NAME /COMMAND ARGS | console /COMMAND ARGS | NAME tab /COMMAND ARGS"
			+ " | NAME click [inv] SLOT [left|right|shift_left|shift_right] | NAME close | NAME hold MATERIAL | NAME left | NAME right"
			+ " | spawn TYPE ID NAME... | ATTACKER attack VICTIM [DAMAGE] | NAME fall DAMAGE | NAME respawn | tick [N] | NAME info | stop";

	static {
		// XSeries plays sounds from strings asynchronously: on the common pool, where run() waits
		// for them, rather than on a new thread per sound, which a machine with few cores gets.
		System.setProperty("java.util.concurrent.ForkJoinPool.common.parallelism", "4");
	}

	private final CraftServer server;
	private final CraftWorld world = new CraftWorld("world");
	private final File playerRecords;
	private final JavaPlugin plugin;
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, CraftLivingEntity> mobs = new LinkedHashMap<>();

	/** Starts the server and loads and enables the plug-in; its data folder is runFolder/plugins/NAME. */
	public ConsoleHost(final File pluginSource, final File runFolder) {
		server = new CraftServer();
		playerRecords = new File(runFolder, "world/playerdata");
		try {
			plugin = server.loadPlugin(pluginSource, new File(runFolder, "plugins"));
		} catch (final Exception e) {
			throw new IllegalStateException("Could not load " + pluginSource + ": " + e, e);
		}
		if (server.enablePlugin(plugin)) Console.print("server", "Enabled " + plugin.getDescription().getFullName());
	}

	public CraftServer getServer() {
		return server;
	}

	/** The player of that name (joined or made op), or null. */
	public CraftPlayer player(final String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	/** The mob spawned with that id, or null. */
	public CraftLivingEntity mob(final String id) {
		return mobs.get(id);
	}

	/** Disables the plug-in (onDisable). */
	public void stop() {
		server.stop();
	}

	/** Runs one host line and returns everything printed meanwhile. */
	public String run(final String line) {
		final String[] w = line.trim().split("\\s+");
		try {
			if (!w[0].isEmpty()) dispatch(line.strip(), w, line.stripLeading());
		} catch (final RuntimeException e) {
			Console.print("server", "Error in \"" + line.trim() + "\": " + e);
			e.printStackTrace();
		}
		for (final CraftPlayer p : players.values()) if (p.isOnline()) p.syncMenu();
		// Sounds XSeries plays from strings on the common pool belong to this line.
		ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS);
		return Console.drain();
	}

	/** untrimmed keeps trailing spaces, which matter for tab completion. */
	private void dispatch(final String line, final String[] w, final String untrimmed) {
		switch (w[0]) {
			case "join":
				if (w.length == 2) {
					join(w[1]);
					return;
				}
				break;
			case "op":
				if (w.length == 2) {
					getOrCreate(w[1]).setOp(true);
					Console.print("server", "Made " + w[1] + " a server operator");
					return;
				}
				break;
			case "console":
				if (w.length >= 2 && w[1].startsWith("/")) {
					server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
					return;
				}
				break;
			case "spawn":
				if (w.length >= 4) {
					spawn(w[1], w[2], rest(line, 3));
					return;
				}
				break;
			case "tick":
				if (w.length <= 2) {
					final int n = w.length == 2 ? Integer.parseInt(w[1]) : 1;
					for (int i = 0; i < n; i++) server.tick();
					return;
				}
				break;
			case "stop":
				stop();
				return;
			default:
				if (w.length >= 2 && playerLine(untrimmed, w)) return;
		}
		Console.print("server", USAGE);
	}

	/** NAME ... lines; false when the line has no such form. */
	private boolean playerLine(final String line, final String[] w) {
		if (w[1].equals("attack") && (w.length == 3 || w.length == 4)) {
			final Entity attacker = entity(w[0]);
			final Entity victim = entity(w[2]);
			if (attacker == null || victim == null) return unknown(attacker == null ? w[0] : w[2]);
			((CraftLivingEntity) victim).damage(w.length == 4 ? Double.parseDouble(w[3]) : 1, attacker);
			return true;
		}
		final CraftPlayer player = player(w[0]);
		if (player == null || !player.isOnline()) {
			if (w[1].startsWith("/") || w[1].equals("tab") || w[1].equals("click") || w[1].equals("close") || w[1].equals("hold")
					|| w[1].equals("left") || w[1].equals("right") || w[1].equals("fall") || w[1].equals("respawn") || w[1].equals("info")) {
				return unknown(w[0]);
			}
			return false;
		}
		if (w[1].startsWith("/")) {
			server.dispatchCommand(player, rest(line, 1));
			return true;
		}
		switch (w[1]) {
			case "tab":
				if (w.length >= 3 && w[2].startsWith("/")) {
					final String typed = line.substring(line.indexOf(w[2]));
					Console.print(player.getName(), "tab: " + String.join(", ", server.tabComplete(player, typed)));
					return true;
				}
				return false;
			case "click":
				return click(player, w);
			case "close":
				player.closeInventory();
				return w.length == 2;
			case "hold":
				if (w.length != 3) return false;
				player.getEquipment().setItemInMainHand(new ItemStack(Material.valueOf(w[2].toUpperCase(Locale.ROOT))));
				return true;
			case "left":
			case "right":
				if (w.length != 2) return false;
				final ItemStack held = player.getEquipment().getItemInMainHand();
				final Action action = w[1].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR;
				Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action, held == null || held.getType() == Material.AIR ? null : held));
				return true;
			case "fall":
				if (w.length != 3) return false;
				player.applyDamage(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, Double.parseDouble(w[2])));
				return true;
			case "respawn":
				player.respawn();
				return w.length == 2;
			case "info":
				Console.print(player.getName(), player.describe());
				return w.length == 2;
			default:
				return false;
		}
	}

	/**
	 * NAME click [inv] SLOT [TYPE]: InventoryClickEvent on the open menu (or the own inventory) with the
	 * cursor; unless cancelled, the cursor and the slot's item then swap.
	 */
	private boolean click(final CraftPlayer player, final String[] w) {
		final boolean own = w.length >= 3 && w[2].equals("inv");
		final int at = own ? 3 : 2;
		if (w.length <= at || w.length > at + 2) return false;
		final Inventory inventory = own ? player.getInventory() : player.getOpenMenu();
		if (inventory == null) {
			Console.print("server", player.getName() + " has no menu open");
			return true;
		}
		final int slot = Integer.parseInt(w[at]);
		final ClickType type = w.length == at + 2 ? ClickType.valueOf(w[at + 1].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
		final InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, type, player.getItemOnCursor());
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			final ItemStack cursor = player.getItemOnCursor();
			final ItemStack inSlot = inventory.getItem(slot);
			inventory.setItem(slot, cursor == null || cursor.getType() == Material.AIR ? null : cursor);
			player.setItemOnCursor(inSlot);
		}
		return true;
	}

	/** A returning name reuses its player; the player is added to the world and PlayerJoinEvent fires. */
	private void join(final String name) {
		final CraftPlayer player = getOrCreate(name);
		if (player.isOnline()) {
			Console.print("server", name + " is already online");
			return;
		}
		final File record = new File(playerRecords, player.getUniqueId() + ".dat");
		if (record.exists()) player.setPlayedBefore(true);
		player.setOnline(true);
		world.addEntity(player);
		server.addPlayer(player);
		final PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
		Bukkit.getPluginManager().callEvent(event);
		if (event.getJoinMessage() != null) {
			for (final Player p : world.getPlayers()) Console.print(p.getName(), event.getJoinMessage());
		}
		try {
			playerRecords.mkdirs();
			record.createNewFile();
		} catch (final IOException e) {
			Console.print("server", "Cannot save the record of " + name + ": " + e);
		}
	}

	private CraftPlayer getOrCreate(final String name) {
		return players.computeIfAbsent(name.toLowerCase(Locale.ROOT),
				k -> new CraftPlayer(world, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8))));
	}

	/** A mob with a custom name ('&' codes allowed) at (0, 64, 2), in front of the spawn; EntitySpawnEvent fires. */
	private void spawn(final String type, final String id, final String name) {
		final CraftLivingEntity mob = new CraftLivingEntity(world, type.toUpperCase(Locale.ROOT), name, new Location(world, 0, 64, 2, 180, 0));
		world.addEntity(mob);
		final EntitySpawnEvent event = new EntitySpawnEvent(mob);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			world.removeEntity(mob);
			Console.print("server", "Spawn of " + id + " was cancelled");
			return;
		}
		mobs.put(id, mob);
	}

	/** An online player by name, else a living mob by id. */
	private Entity entity(final String name) {
		final CraftPlayer player = player(name);
		if (player != null && player.isOnline()) return player;
		return mobs.get(name);
	}

	private static boolean unknown(final String name) {
		Console.print("server", "No player or mob " + name);
		return true;
	}

	/** The line from its n-th word on. */
	private static String rest(final String line, final int n) {
		final String[] parts = line.split("\\s+", n + 1);
		return parts.length > n ? parts[n] : "";
	}

	/** Args: PLUGIN_JAR_OR_CLASSES [RUN_FOLDER, default "run"]; reads host lines from standard input until stop or EOF. */
	public static void main(final String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("Usage: java -jar bukkit-stubs-1.14-stub-host.jar <plugin jar or classes folder> [run folder]");
			System.exit(2);
		}
		final ConsoleHost host = new ConsoleHost(new File(args[0]), new File(args.length > 1 ? args[1] : "run"));
		final boolean echo = System.console() == null;
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (echo) System.out.println("> " + line);
			if (line.trim().equals("stop")) break;
			host.run(line);
		}
		host.stop();
		Console.drain();
	}
}
