/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/** Event registration and dispatch. */
public interface PluginManager {
	/** Registers every public @EventHandler method of the listener (inherited ones too). */
	void registerEvents(Listener listener, Plugin plugin);

	/** Runs the event's handlers now, in priority order. */
	void callEvent(Event event);
}
