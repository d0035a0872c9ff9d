/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event;

/** Marks a class whose @EventHandler methods are registered with PluginManager.registerEvents. */
public interface Listener {
}
