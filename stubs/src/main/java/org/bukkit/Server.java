/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The running server. */
public interface Server {
	/** e.g. "git-Stand-in (MC: 1.14.4)". */
	String getVersion();

	Collection<? extends Player> getOnlinePlayers();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	/** The command registered under this name or alias, or null. */
	PluginCommand getPluginCommand(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
