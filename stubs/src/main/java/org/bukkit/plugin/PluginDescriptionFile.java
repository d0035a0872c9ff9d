/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** The contents of a plug-in's plugin.yml: name, version, main class and commands. */
public final class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final String description;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(final InputStream stream) {
		final Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		// Input that is not a map, or lacks a required key, throws IllegalArgumentException here,
		// where Bukkit throws InvalidDescriptionException.
		if (!(loaded instanceof Map)) throw new IllegalArgumentException("plugin.yml is not a map");
		final Map<?, ?> map = (Map<?, ?>) loaded;
		// The name is kept as written, unlike Bukkit, which rejects invalid characters and turns
		// spaces into underscores.
		name = required(map, "name");
		version = required(map, "version");
		main = required(map, "main");
		description = map.get("description") == null ? null : map.get("description").toString();
		if (map.get("commands") instanceof Map) {
			for (final Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
				final Map<String, Object> properties = new LinkedHashMap<>();
				if (e.getValue() instanceof Map) {
					for (final Map.Entry<?, ?> p : ((Map<?, ?>) e.getValue()).entrySet()) properties.put(String.valueOf(p.getKey()), p.getValue());
				}
				commands.put(String.valueOf(e.getKey()), properties);
			}
		}
	}

	private static String required(final Map<?, ?> map, final String key) {
		final Object value = map.get(key);
		if (value == null) throw new IllegalArgumentException(key + " is not defined in plugin.yml");
		return value.toString();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public String getDescription() {
		return description;
	}

	/** Command name to its properties (description, usage, aliases, permission, permission-message). */
	public Map<String, Map<String, Object>> getCommands() {
		return Collections.unmodifiableMap(commands);
	}

	/** "name vversion". */
	public String getFullName() {
		return name + " v" + version;
	}
}
