/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

/** A file configuration in YAML (SnakeYAML). Comments are not kept. */
public class YamlConfiguration extends FileConfiguration {
	private final Yaml yaml;

	public YamlConfiguration() {
		final DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setIndent(2);
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dumperOptions.setAllowUnicode(true);
		dumperOptions.setWidth(Integer.MAX_VALUE);
		// Uses SnakeYAML's plain SafeConstructor and Representer, unlike Bukkit's own constructor
		// and representer: maps with a "==" key are not rebuilt into serializable objects, and
		// such objects are not written with that key.
		yaml = new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(dumperOptions), dumperOptions);
	}

	/** The YAML text of the values; with copyDefaults the defaults missing here are written too. */
	@Override
	public String saveToString() {
		final Map<String, Object> tree = toTree(this, options().copyDefaults() ? getDefaults() : null);
		return tree.isEmpty() ? "" : yaml.dump(tree);
	}

	/** Plain maps for dumping: own values in order, then defaults that are missing (recursively). */
	private static Map<String, Object> toTree(final ConfigurationSection section, final ConfigurationSection defaults) {
		final Map<String, Object> out = new LinkedHashMap<>();
		if (section != null) {
			for (final String key : section.getKeys(false)) {
				final Object value = section.get(key, null);
				if (value == null) continue;
				if (value instanceof ConfigurationSection) {
					final Object def = defaults == null ? null : defaults.get(key, null);
					out.put(key, toTree((ConfigurationSection) value, def instanceof ConfigurationSection ? (ConfigurationSection) def : null));
				} else {
					out.put(key, value);
				}
			}
		}
		if (defaults != null) {
			for (final String key : defaults.getKeys(false)) {
				if (out.containsKey(key)) continue;
				final Object value = defaults.get(key, null);
				out.put(key, value instanceof ConfigurationSection ? toTree((ConfigurationSection) value, null) : value);
			}
		}
		return out;
	}

	@Override
	public void loadFromString(final String contents) throws InvalidConfigurationException {
		final Object input;
		try {
			input = yaml.load(contents);
		} catch (final YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
		map.clear();
		if (input != null) {
			for (final Map.Entry<?, ?> e : ((Map<?, ?>) input).entrySet()) set(String.valueOf(e.getKey()), e.getValue());
		}
	}

	/** Loads the file; a missing or broken file gives an empty configuration (the error is printed). */
	public static YamlConfiguration loadConfiguration(final File file) {
		final YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (final FileNotFoundException e) {
			// empty
		} catch (final IOException | InvalidConfigurationException e) {
			// Goes to Console output, where Bukkit logs it at SEVERE level through the server
			// logger.
			Console.print("server", "Cannot load " + file + ": " + e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(final Reader reader) {
		final YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (final IOException | InvalidConfigurationException e) {
			Console.print("server", "Cannot load configuration from stream: " + e);
		}
		return config;
	}
}
