/*
 * Runs the woodrpg command for its version text and for reload. It also checks that reload reads
 * an edited config.yml from disk.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class WoodRPGCommandTest extends HostTestBase {
	@Test
	void showsVersionAndReloads() throws IOException {
		assertTrue(run("join Steve", "Steve /woodrpg").contains("[Steve] Version 1.0.0"));
		final String reload = run("Steve /woodrpg reload");
		final String text = YamlConfiguration.loadConfiguration(dataFile("Language/en-US.yml")).getString("system-reload");
		// Strips each & with the character after it, as in &aDone becoming Done, so the file's
		// text can match the uncoloured output.
		assertTrue(reload.contains("[Steve] " + text.replaceAll("&.", "")), reload);
		// An edit made to config.yml meanwhile is read in, not overwritten.
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile("config.yml"));
		config.set("language-file", "edited");
		config.save(dataFile("config.yml"));
		run("Steve /woodrpg reload");
		// Checks the plugin's in-memory config after reload.
		assertEquals("edited", WoodRPG.getPlugin(WoodRPG.class).getConfig().getString("language-file"));
		// Checks that the file on disk still holds the edit.
		assertEquals("edited", YamlConfiguration.loadConfiguration(dataFile("config.yml")).getString("language-file"));
	}
}
