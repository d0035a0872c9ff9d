package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.utils.ConfigManager;
import com.cyreza.woodrpg.utils.language.Placeholder;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Rules the jobs rest on, without a server. */
class RulesDataTest {
	@Test
	void configInitsOnlyWhereAbsent(@TempDir final File dir) {
		final File file = new File(dir, "sub/data.yml");
		final ConfigManager first = new ConfigManager(file);
		first.input("kept", 5);
		first.input("section.value", 1);
		first.saveConfig();
		final ConfigManager config = new ConfigManager(file);
		config.init("kept", 0);
		config.init("added", 2);
		config.initSection("section");
		config.initSection("empty");
		assertEquals(5, config.getConfig().getInt("kept"));
		assertEquals(2, config.getConfig().getInt("added"));
		assertEquals(1, config.getConfig().getInt("section.value"));
		assertNotNull(config.getConfig().getConfigurationSection("empty"));
		config.input("kept", null);
		assertFalse(config.contains("kept"));
	}

	@Test
	void placeholderFillsKeysListsAndItems() {
		final Placeholder p = new Placeholder();
		p.addReplacer("a", "x");
		p.addReplacer("b", null);
		assertEquals("x and  %c%", p.use("%a% and %b% %c%"));
		p.addReplacerList("list", Arrays.asList("one", "two"));
		p.addReplacerListPrefix("list", "- ");
		p.addReplacerList("none", null);
		assertEquals(Arrays.asList("Head", "- one", "- two", "End"), p.useListReplacer(Arrays.asList("Head", "%list%", "Gone %none%", "End")));

		final ItemStack item = new ItemStack(Material.PAPER);
		final ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("&a%a%");
		meta.setLore(Arrays.asList("%list%", "&7%a%"));
		item.setItemMeta(meta);
		final ItemMeta filled = p.useItemStack(item).getItemMeta();
		assertEquals("\u00a7ax", filled.getDisplayName());
		assertEquals(Arrays.asList("- one", "- two", "\u00a77x"), filled.getLore());

		final Placeholder other = new Placeholder();
		other.addReplacer("a", "y");
		final Placeholder copy = p.clone();
		copy.merge(other);
		copy.addReplacerList("list", List.of());
		assertEquals("y", copy.use("%a%"));
		assertEquals("x", p.use("%a%"));
		assertEquals(Arrays.asList("- one", "- two"), p.useListReplacer(List.of("%list%")));
	}
}
