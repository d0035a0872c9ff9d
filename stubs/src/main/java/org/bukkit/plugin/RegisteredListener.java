/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** One @EventHandler method of one listener, as registered in a HandlerList. */
public class RegisteredListener {
	private final Listener listener;
	private final Method method;
	private final Class<?> eventType;
	private final EventPriority priority;
	private final Plugin plugin;
	private final boolean ignoreCancelled;

	public RegisteredListener(final Listener listener, final Method method, final EventPriority priority, final Plugin plugin, final boolean ignoreCancelled) {
		this.listener = listener;
		this.method = method;
		this.eventType = method.getParameterTypes()[0];
		this.priority = priority;
		this.plugin = plugin;
		this.ignoreCancelled = ignoreCancelled;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public EventPriority getPriority() {
		return priority;
	}

	/** Invokes the method if the event is of its parameter type; exceptions thrown by the method come out wrapped. */
	public void callEvent(final Event event) throws Exception {
		if (!eventType.isInstance(event)) return;
		if (ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) return;
		method.invoke(listener, event);
	}
}
