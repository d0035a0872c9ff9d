/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration;

/** A configuration held in memory. */
public class MemoryConfiguration extends MemorySection implements Configuration {
	protected Configuration defaults;
	protected ConfigurationOptions options;

	public MemoryConfiguration() {}

	public MemoryConfiguration(final Configuration defaults) {
		this.defaults = defaults;
	}

	@Override
	public void setDefaults(final Configuration defaults) {
		this.defaults = defaults;
	}

	@Override
	public Configuration getDefaults() {
		return defaults;
	}

	@Override
	public ConfigurationSection getParent() {
		return null;
	}

	@Override
	public ConfigurationOptions options() {
		if (options == null) options = new ConfigurationOptions(this);
		return options;
	}
}
