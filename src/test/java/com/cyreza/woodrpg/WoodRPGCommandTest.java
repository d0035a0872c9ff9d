package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class WoodRPGCommandTest extends HostTestBase {
	@Test
	void showsVersionAndReloads() {
		assertTrue(run("join Steve", "Steve /woodrpg").contains("[Steve] Version 1.0.0"));
		final String reload = run("Steve /woodrpg reload");
		final String text = YamlConfiguration.loadConfiguration(dataFile("Language/en-US.yml")).getString("system-reload");
		assertTrue(reload.contains("[Steve] " + text.replaceAll("&.", "")), reload);
	}
}
