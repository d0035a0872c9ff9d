/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_14_R1.command.ConsoleSender;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_14_R1.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server: plug-in manager, tick scheduler, plug-in loading and command dispatch. Its package gives the
 * version tag (v1_14_R1) that plug-ins read.
 */
public class CraftServer implements Server {
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final JavaPluginLoader loader = new JavaPluginLoader(this);
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final ConsoleSender console = new ConsoleSender();

	/** Becomes Bukkit.getServer(). */
	public CraftServer() {
		Bukkit.setServer(this);
	}

	@Override
	public String getVersion() {
		return "git-Stand-in (MC: 1.14.4)";
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Advances the scheduler by one tick. */
	public void tick() {
		scheduler.tick();
	}

	public long getCurrentTick() {
		return scheduler.getCurrentTick();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Inventory createInventory(final InventoryHolder owner, final int size, final String title) {
		return new CraftInventory(size, title);
	}

	/** Players who joined (the host adds them); getOnlinePlayers lists those still online. */
	public void addPlayer(final Player player) {
		if (!players.contains(player)) players.add(player);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		final List<Player> online = new ArrayList<>();
		for (final Player player : players) if (player.isOnline()) online.add(player);
		return online;
	}

	/**
	 * Loads a plug-in jar or classes folder (plugin.yml, main class, data folder pluginsFolder/name) and
	 * registers its plugin.yml commands; enablePlugin runs onEnable.
	 */
	public JavaPlugin loadPlugin(final File source, final File pluginsFolder) throws Exception {
		pluginsFolder.mkdirs();
		final JavaPlugin plugin = loader.loadPlugin(source, pluginsFolder);
		plugins.add(plugin);
		final String prefix = plugin.getName().toLowerCase() + ":";
		for (final Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getCommands().entrySet()) {
			final Map<String, Object> properties = e.getValue();
			final PluginCommand command = new PluginCommand(e.getKey(), plugin);
			if (properties.get("description") != null) command.setDescription(properties.get("description").toString());
			if (properties.get("usage") != null) command.setUsage(properties.get("usage").toString());
			if (properties.get("permission") != null) command.setPermission(properties.get("permission").toString());
			if (properties.get("permission-message") != null) command.setPermissionMessage(properties.get("permission-message").toString());
			final List<String> aliases = new ArrayList<>();
			final Object alias = properties.get("aliases");
			if (alias instanceof List) {
				for (final Object a : (List<?>) alias) aliases.add(String.valueOf(a));
			} else if (alias != null) {
				aliases.add(alias.toString());
			}
			command.setAliases(aliases);
			final String name = e.getKey().toLowerCase();
			commands.putIfAbsent(name, command);
			commands.put(prefix + name, command);
			for (final String a : aliases) commands.putIfAbsent(a.toLowerCase(), command);
		}
		return plugin;
	}

	/** Runs onEnable; true when the plug-in is enabled afterwards. */
	public boolean enablePlugin(final Plugin plugin) {
		loader.enablePlugin(plugin);
		return plugin.isEnabled();
	}

	/** Disables every plug-in (onDisable, newest first) and cancels their tasks. */
	public void stop() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			loader.disablePlugin(plugins.get(i));
			scheduler.cancelTasks(plugins.get(i));
		}
	}

	@Override
	public PluginCommand getPluginCommand(final String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Runs "/label args..." (the slash is optional) for the sender. An unknown label tells the sender
	 * "Unknown command..." and returns false; an exception in the command is printed.
	 */
	@Override
	public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
		final String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
		final String[] parts = line.split(" ");
		final String label = parts[0].toLowerCase();
		final PluginCommand command = getPluginCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
		} catch (final Throwable t) {
			Console.print("server", "Unhandled exception executing command '" + line + "' in plugin " + command.getPlugin().getDescription().getFullName() + ": " + t);
			t.printStackTrace();
			sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
		}
		return true;
	}

	/**
	 * Completions for a partly typed command line: command names while the label is typed, else the command's
	 * tab completer (or player names).
	 */
	public List<String> tabComplete(final CommandSender sender, final String commandLine) {
		final String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
		final String[] parts = line.split(" ", -1);
		final List<String> result = new ArrayList<>();
		if (parts.length == 1) {
			for (final String name : commands.keySet()) if (name.startsWith(parts[0].toLowerCase())) result.add("/" + name);
			return result;
		}
		final PluginCommand command = getPluginCommand(parts[0]);
		if (command == null) return result;
		try {
			final List<String> completions = command.tabComplete(sender, parts[0].toLowerCase(), Arrays.copyOfRange(parts, 1, parts.length));
			if (completions != null) result.addAll(completions);
		} catch (final Throwable t) {
			Console.print("server", "Unhandled exception during tab completion for command '/" + line + "' in plugin " + command.getPlugin().getDescription().getFullName() + ": " + t);
			t.printStackTrace();
		}
		return result;
	}
}
