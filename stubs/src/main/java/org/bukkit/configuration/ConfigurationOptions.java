/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration;

/** Options of a configuration. */
public class ConfigurationOptions {
	private final Configuration configuration;
	private boolean copyDefaults = false;

	protected ConfigurationOptions(final Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration configuration() {
		return configuration;
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** When true, default values count as set: they show in getKeys and are written on save. */
	public ConfigurationOptions copyDefaults(final boolean value) {
		this.copyDefaults = value;
		return this;
	}
}
