/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package org.bukkit.craftbukkit.v1_14_R1;

/**
 * Everything a player would see or hear, and what the server logs, goes through here: printed to
 * standard output and kept until the console host takes it with drain().
 */
public final class Console {
	private static final StringBuilder log = new StringBuilder();

	private Console() {}

	/** Prints one line as "[who] text"; who is a player's name or "server". */
	public static synchronized void print(final String who, final String text) {
		final String line = "[" + who + "] " + text;
		System.out.println(line);
		log.append(line).append('\n');
	}

	/** Everything printed since the last call. */
	public static synchronized String drain() {
		final String out = log.toString();
		log.setLength(0);
		return out;
	}
}
