/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section kept as an ordered map; child sections are MemorySections. Paths use '.' as separator. */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final Configuration root;
	private final ConfigurationSection parent;
	private final String path;
	private final String fullPath;

	/** For the root (a Configuration). */
	protected MemorySection() {
		if (!(this instanceof Configuration)) throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
		this.root = (Configuration) this;
		this.parent = null;
		this.path = "";
		this.fullPath = "";
	}

	protected MemorySection(final ConfigurationSection parent, final String path) {
		this.parent = parent;
		this.path = path;
		this.root = parent.getRoot();
		this.fullPath = createPath(parent, path);
	}

	private static String createPath(final ConfigurationSection section, final String key) {
		final String base = section.getCurrentPath();
		return base.isEmpty() ? key : base + "." + key;
	}

	private boolean copyDefaults() {
		return root.options().copyDefaults();
	}

	/** The default value at this section's path + path, or null. */
	protected Object getDefault(final String path) {
		final Configuration defaults = root.getDefaults();
		return defaults == null ? null : defaults.get(createPath(this, path));
	}

	private ConfigurationSection getDefaultSection() {
		final Configuration defaults = root.getDefaults();
		if (defaults == null) return null;
		if (fullPath.isEmpty()) return defaults;
		final Object section = defaults.get(fullPath);
		return section instanceof ConfigurationSection ? (ConfigurationSection) section : null;
	}

	@Override
	public Set<String> getKeys(final boolean deep) {
		final Set<String> keys = new LinkedHashSet<>(getValues(deep).keySet());
		return keys;
	}

	@Override
	public Map<String, Object> getValues(final boolean deep) {
		final Map<String, Object> result = new LinkedHashMap<>();
		collect(result, this, "", deep);
		if (copyDefaults()) {
			final ConfigurationSection defaults = getDefaultSection();
			if (defaults != null) {
				for (final Map.Entry<String, Object> e : defaults.getValues(deep).entrySet()) result.putIfAbsent(e.getKey(), e.getValue());
			}
		}
		return result;
	}

	private static void collect(final Map<String, Object> out, final MemorySection section, final String prefix, final boolean deep) {
		for (final Map.Entry<String, Object> e : section.map.entrySet()) {
			out.put(prefix + e.getKey(), e.getValue());
			if (deep && e.getValue() instanceof MemorySection) collect(out, (MemorySection) e.getValue(), prefix + e.getKey() + ".", true);
		}
	}

	@Override
	public boolean contains(final String path) {
		return get(path) != null;
	}

	@Override
	public String getCurrentPath() {
		return fullPath;
	}

	@Override
	public String getName() {
		return path;
	}

	@Override
	public Configuration getRoot() {
		return root;
	}

	@Override
	public ConfigurationSection getParent() {
		return parent;
	}

	@Override
	public Object get(final String path) {
		return get(path, getDefault(path));
	}

	@Override
	public Object get(final String path, final Object def) {
		if (path.isEmpty()) return this;
		// Always splits on '.', unlike Bukkit, whose separator comes from the root's options() and
		// can be changed; set and createSection split on '.' in the same fixed way.
		final String[] keys = path.split("\\.", -1);
		MemorySection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			final Object child = section.map.get(keys[i]);
			if (!(child instanceof MemorySection)) return def;
			section = (MemorySection) child;
		}
		final Object value = section.map.get(keys[keys.length - 1]);
		return value == null ? def : value;
	}

	@Override
	public void set(final String path, final Object value) {
		final String[] keys = path.split("\\.", -1);
		MemorySection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			final Object child = section.map.get(keys[i]);
			if (child instanceof MemorySection) {
				section = (MemorySection) child;
			} else if (value == null) {
				return;
			} else {
				final MemorySection created = new MemorySection(section, keys[i]);
				section.map.put(keys[i], created);
				section = created;
			}
		}
		final String key = keys[keys.length - 1];
		if (value == null) {
			section.map.remove(key);
		} else if (value instanceof ConfigurationSection) {
			section.createMapSection(key, ((ConfigurationSection) value).getValues(false));
		} else if (value instanceof Map) {
			section.createMapSection(key, (Map<?, ?>) value);
		} else {
			section.map.put(key, value);
		}
	}

	/** A new section at key filled from the map; nested maps become sections and keys become strings (1 -> "1"). */
	protected MemorySection createMapSection(final String key, final Map<?, ?> values) {
		final MemorySection section = new MemorySection(this, key);
		map.put(key, section);
		for (final Map.Entry<?, ?> e : values.entrySet()) {
			final String childKey = String.valueOf(e.getKey());
			final Object value = e.getValue();
			if (value instanceof ConfigurationSection) {
				section.createMapSection(childKey, ((ConfigurationSection) value).getValues(false));
			} else if (value instanceof Map) {
				section.createMapSection(childKey, (Map<?, ?>) value);
			} else if (value != null) {
				section.map.put(childKey, value);
			}
		}
		return section;
	}

	@Override
	public ConfigurationSection createSection(final String path) {
		final int dot = path.lastIndexOf('.');
		if (dot < 0) return createMapSection(path, new LinkedHashMap<>());
		final String parentPath = path.substring(0, dot);
		Object parentSection = get(parentPath, null);
		if (!(parentSection instanceof MemorySection)) parentSection = createSection(parentPath);
		return ((MemorySection) parentSection).createMapSection(path.substring(dot + 1), new LinkedHashMap<>());
	}

	@Override
	public String getString(final String path) {
		final Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** The number at the path, or 0. */
	private Number getNumber(final String path) {
		final Object value = get(path);
		// An own value that is not a number gives 0 here, unlike Bukkit, which falls back to the
		// default's number in that case; an absent own value still reads the default through get.
		return value instanceof Number ? (Number) value : 0;
	}

	@Override
	public int getInt(final String path) {
		return getNumber(path).intValue();
	}

	@Override
	public boolean getBoolean(final String path) {
		final Object value = get(path);
		// An own value that is not a Boolean gives false, where Bukkit returns the default's
		// boolean instead.
		return value instanceof Boolean ? (Boolean) value : false;
	}

	@Override
	public double getDouble(final String path) {
		return getNumber(path).doubleValue();
	}

	@Override
	public long getLong(final String path) {
		return getNumber(path).longValue();
	}

	@Override
	public List<?> getList(final String path) {
		final Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** Strings and scalar values (numbers, booleans, characters) as text; an absent list gives an empty one. */
	@Override
	public List<String> getStringList(final String path) {
		final List<String> result = new ArrayList<>();
		final List<?> list = getList(path);
		if (list == null) return result;
		for (final Object o : list) {
			if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) result.add(String.valueOf(o));
		}
		return result;
	}

	/** Numbers, numeric strings and characters as integers; other elements are skipped. */
	@Override
	public List<Integer> getIntegerList(final String path) {
		final List<Integer> result = new ArrayList<>();
		final List<?> list = getList(path);
		if (list == null) return result;
		for (final Object o : list) {
			if (o instanceof Number) {
				result.add(((Number) o).intValue());
			} else if (o instanceof String) {
				try {
					result.add(Integer.valueOf(((String) o).trim()));
				} catch (final NumberFormatException e) {
					// skipped
				}
			} else if (o instanceof Character) {
				result.add((int) (Character) o);
			}
		}
		return result;
	}

	/** The section at path; when only the defaults hold one, an own empty section is created for it. */
	@Override
	public ConfigurationSection getConfigurationSection(final String path) {
		final Object value = get(path, null);
		if (value != null) return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + fullPath + "', root='" + root.getClass().getSimpleName() + "']";
	}
}
