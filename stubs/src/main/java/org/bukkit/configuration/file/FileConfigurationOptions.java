/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationOptions;

/** Options of a file configuration: copyDefaults. */
public class FileConfigurationOptions extends ConfigurationOptions {
	protected FileConfigurationOptions(final FileConfiguration configuration) {
		super(configuration);
	}

	@Override
	public FileConfiguration configuration() {
		return (FileConfiguration) super.configuration();
	}

	@Override
	public FileConfigurationOptions copyDefaults(final boolean value) {
		super.copyDefaults(value);
		return this;
	}
}
