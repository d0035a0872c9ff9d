/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationOptions;

/** Options of a file configuration: copyDefaults and the header comment. */
public class FileConfigurationOptions extends ConfigurationOptions {
	private String header;
	private boolean copyHeader = true;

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

	/** The comment lines at the top of the file, without their "# ", or null. */
	public String header() {
		return header;
	}

	public FileConfigurationOptions header(final String value) {
		this.header = value;
		return this;
	}

	public boolean copyHeader() {
		return copyHeader;
	}

	public FileConfigurationOptions copyHeader(final boolean value) {
		this.copyHeader = value;
		return this;
	}
}
