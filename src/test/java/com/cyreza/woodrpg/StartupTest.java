/*
 * Checks plugin startup and shutdown. Startup must write the default files and fill the class,
 * status, power and skill registries. Character changes then stay in memory until host.stop, which
 * must save them to the player's YAML file.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.StatusManager;
import com.cyreza.woodrpg.api.manager.Class;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;

import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartupTest extends HostTestBase {
	@Test
	void writesFilesRegistersAndSavesOnShutdown() {
		// Each file name is passed as the failure message, so a failing run names the missing
		// file.
		for (final String file : new String[] {"config.yml", "class.yml", "status.yml", "Skills/ExampleSkills.yml", "Language/en-US.yml",
				"Menu/CharacterSelectionMenu.yml", "Menu/ClassSelectionMenu.yml", "Menu/StatusMenu.yml", "Menu/SkillMenu.yml",
				"Menu/SkillSettingMenu.yml", "Menu/EditorMainMenu.yml", "Menu/ClassEditorMenu.yml"})
			assertTrue(dataFile(file).isFile(), file);
		assertEquals(Set.of("Archer", "Swordsman"), Class.registeredClass.keySet());
		assertEquals(Set.of("strength", "vitality", "agility", "intelligence"), StatusManager.registeredStatusTree.keySet());
		assertEquals(14, SkillPower.registeredPower.size());
		assertTrue(SkillPower.displayToPowerID.containsKey("sound"));
		assertEquals(Set.of("ExampleHeal", "ExampleFlameBlade"), Skill.registeredSkills.keySet());

		final Characters c = character("Steve", 22);
		c.levelupPlayer(1, false); // level 2, exp 0 - 150
		c.addExp(160, false);
		c.setStatusPoint(5);
		c.setCurrentHealth(77);
		c.setCurrentMana(33);
		final String path = "PlayerData/" + host.player("Steve").getUniqueId() + ".yml";
		// Before shutdown the file still holds level 1, which shows the changes above have not yet
		// been written.
		assertEquals(1, YamlConfiguration.loadConfiguration(dataFile(path)).getInt("characters.1.level"));
		// Stopping the host is what triggers the save. The values read back after it must equal
		// the ones set above.
		host.stop();
		final YamlConfiguration saved = YamlConfiguration.loadConfiguration(dataFile(path));
		assertEquals(77, saved.getInt("characters.1.health"));
		assertEquals(33, saved.getInt("characters.1.mana"));
		assertEquals(10, saved.getInt("characters.1.exp"));
		assertEquals(2, saved.getInt("characters.1.level"));
		assertEquals(5, saved.getInt("characters.1.status-point"));
	}
}
