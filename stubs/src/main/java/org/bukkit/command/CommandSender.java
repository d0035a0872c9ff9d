/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.command;

/** Anything that can run a command: a player or the console. */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
