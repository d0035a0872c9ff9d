/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemoryConfiguration;

/** A configuration that is read from and written to a file. */
public abstract class FileConfiguration extends MemoryConfiguration {
	public FileConfiguration() {}

	public FileConfiguration(final Configuration defaults) {
		super(defaults);
	}

	/** Writes saveToString() to the file, creating its folders. */
	public void save(final File file) throws IOException {
		final File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	public void load(final File file) throws IOException, InvalidConfigurationException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	public void load(final Reader reader) throws IOException, InvalidConfigurationException {
		final StringBuilder builder = new StringBuilder();
		final char[] buffer = new char[4096];
		for (int n; (n = reader.read(buffer)) != -1;) builder.append(buffer, 0, n);
		loadFromString(builder.toString());
	}

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	@Override
	public FileConfigurationOptions options() {
		if (options == null) options = new FileConfigurationOptions(this);
		return (FileConfigurationOptions) options;
	}
}
