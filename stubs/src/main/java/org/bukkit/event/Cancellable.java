/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event;

/** An event a handler can cancel. */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
