/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event;

/** Base of every event. Subclasses that listeners register for also declare a static getHandlerList(). */
public abstract class Event {
	public Event() {}

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public abstract HandlerList getHandlers();
}
