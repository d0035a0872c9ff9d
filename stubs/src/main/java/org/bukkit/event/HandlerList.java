/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.RegisteredListener;

/** The handlers registered for one event type, kept per priority. */
public class HandlerList {
	private final Map<EventPriority, List<RegisteredListener>> handlers = new EnumMap<>(EventPriority.class);

	public HandlerList() {
		for (final EventPriority priority : EventPriority.values()) handlers.put(priority, new ArrayList<>());
	}

	public synchronized void register(final RegisteredListener listener) {
		handlers.get(listener.getPriority()).add(listener);
	}

	/** A snapshot in priority order (LOWEST..MONITOR), registration order within a priority. */
	public synchronized RegisteredListener[] getRegisteredListeners() {
		final List<RegisteredListener> all = new ArrayList<>();
		for (final List<RegisteredListener> list : handlers.values()) all.addAll(list);
		return all.toArray(new RegisteredListener[0]);
	}
}
