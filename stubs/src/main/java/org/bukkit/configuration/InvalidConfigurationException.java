/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration;

/** The text is not a valid configuration. */
public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(final String msg) {
		super(msg);
	}

	public InvalidConfigurationException(final Throwable cause) {
		super(cause);
	}
}
