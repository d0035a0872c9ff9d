package com.cyreza.woodrpg.utils.language;

import com.cyreza.woodrpg.utils.DataConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Replaces %key% in texts. Simple keys give one value; list keys expand a line into one line per
 * element, each with the key's prefix in front.
 */
public class Placeholder {
	private HashMap<String, String>			replacer			= new HashMap<>();
	private HashMap<String, List<String>>	replacerList		= new HashMap<>();
	private HashMap<String, String>			replacerListPrefix	= new HashMap<>();

	/**
	 * The key is written without the percent signs. A null value is replaced by an empty text.
	 */
	public void addReplacer(String key, String value) {
		replacer.put(key, value);
	}

	/**
	 * A null list counts as an empty one, which removes the line holding the key.
	 */
	public void addReplacerList(String key, List<String> lines) {
		replacerList.put(key, lines == null ? new ArrayList<>() : lines);
	}

	/**
	 * The prefix goes in front of each element of the list key when it is expanded.
	 */
	public void addReplacerListPrefix(String key, String prefix) {
		replacerListPrefix.put(key, prefix);
	}

	/** The live map of simple keys. */
	public HashMap<String, String> getReplacer() {
		return replacer;
	}

	/** The live map of list keys. */
	public HashMap<String, List<String>> getReplacerList() {
		return replacerList;
	}

	/**
	 * Fills the simple keys. Unknown placeholders stay as they are.
	 */
	public String use(String text) {
		if (text == null) return null;
		for (Map.Entry<String, String> entry : replacer.entrySet()) {
			String value = entry.getValue() == null ? "" : entry.getValue();
			text = text.replace("%" + entry.getKey() + "%", value);
		}
		return text;
	}

	/**
	 * use applied to every line, in a new list.
	 */
	public List<String> useMass(List<String> lines) {
		List<String> result = new ArrayList<>();
		if (lines != null) for (String line : lines) result.add(use(line));
		return result;
	}

	/**
	 * A line holding a list key becomes one line per element, the key replaced by prefix and
	 * element; an empty list removes the line. Other lines are copied.
	 */
	public List<String> useListReplacer(List<String> lines) {
		List<String> result = new ArrayList<>();
		if (lines == null) return result;
		for (String line : lines) {
			String listKey = null;
			if (line != null) for (String key : replacerList.keySet()) if (line.contains("%" + key + "%")) {
				listKey = key;
				break;
			}
			if (listKey == null) {
				result.add(line);
				continue;
			}
			String prefix = replacerListPrefix.getOrDefault(listKey, "");
			if (prefix == null) prefix = "";
			for (String element : replacerList.get(listKey))
				result.add(line.replace("%" + listKey + "%", prefix + (element == null ? "" : element)));
		}
		return result;
	}

	/**
	 * Fills the item's display name and lore, translating '&' codes afterwards, and returns the
	 * same item.
	 */
	public ItemStack useItemStack(ItemStack item) {
		if (item == null) return null;
		ItemMeta meta = item.getItemMeta();
		if (meta == null) return item;
		String name = meta.getDisplayName();
		if (name != null && !name.isEmpty()) meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', use(name)));
		if (meta.hasLore()) meta.setLore(DataConverter.colored(useMass(useListReplacer(meta.getLore()))));
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Copies the other's keys, lists and prefixes in once; later merges override.
	 */
	public void merge(Placeholder other) {
		replacer.putAll(other.replacer);
		replacerList.putAll(other.replacerList);
		replacerListPrefix.putAll(other.replacerListPrefix);
	}

	/**
	 * A copy with its own maps, so keys added to it stay out of this one.
	 */
	@Override
	public Placeholder clone() {
		Placeholder copy = new Placeholder();
		copy.merge(this);
		return copy;
	}
}
