/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/** The server's plug-in manager: finds handler lists through getHandlerList() and dispatches synchronously. */
public final class SimplePluginManager implements PluginManager {
	/**
	 * Neither checks that the plug-in is enabled nor scans non-public methods, unlike Bukkit,
	 * which throws IllegalPluginAccessException for a disabled plug-in and also registers declared
	 * non-public handlers.
	 */
	@Override
	public void registerEvents(final Listener listener, final Plugin plugin) {
		final List<HandlerList> lists = new ArrayList<>();
		final List<RegisteredListener> found = new ArrayList<>();
		for (final Method method : listener.getClass().getMethods()) {
			final EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler == null || method.isBridge() || method.isSynthetic()) continue;
			final Class<?>[] params = method.getParameterTypes();
			if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
				Console.print("server", plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
				continue;
			}
			method.setAccessible(true);
			lists.add(getHandlerList(params[0].asSubclass(Event.class)));
			found.add(new RegisteredListener(listener, method, handler.priority(), plugin, handler.ignoreCancelled()));
		}
		for (int i = 0; i < found.size(); i++) lists.get(i).register(found.get(i));
	}

	/** The static getHandlerList() of the event class or of its nearest event superclass that declares one. */
	private static HandlerList getHandlerList(final Class<? extends Event> type) {
		Class<?> clazz = type;
		while (true) {
			try {
				final Method method = clazz.getDeclaredMethod("getHandlerList");
				if (Modifier.isStatic(method.getModifiers())) {
					method.setAccessible(true);
					return (HandlerList) method.invoke(null);
				}
			} catch (final NoSuchMethodException e) {
				// look in the superclass
			} catch (final ReflectiveOperationException e) {
				throw new IllegalArgumentException("Error while getting the handler list of event " + type.getName(), e);
			}
			final Class<?> parent = clazz.getSuperclass();
			if (parent == null || parent == Event.class || !Event.class.isAssignableFrom(parent)) {
				throw new IllegalArgumentException("Unable to find handler list for event " + type.getName() + ". Static getHandlerList method required!");
			}
			clazz = parent;
		}
	}

	/**
	 * Calls handlers of disabled plug-ins too and has no asynchronous-event check, unlike Bukkit,
	 * which skips those handlers.
	 */
	@Override
	public void callEvent(final Event event) {
		for (final RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
			try {
				registration.callEvent(event);
			} catch (final Throwable t) {
				final Throwable cause = t instanceof InvocationTargetException && t.getCause() != null ? t.getCause() : t;
				Console.print("server", "Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getDescription().getFullName() + ": " + cause);
				cause.printStackTrace();
			}
		}
	}
}
