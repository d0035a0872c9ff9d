/*
 * Drives the plug-in's inventory menus through console commands and checks both printed output and
 * saved files. The menus covered are editor paging, the /class menu, the status menu and /skill.
 * The /class menu creates, classes, selects and resets characters. Saved state is read from the
 * player's YAML file under PlayerData, named by UUID. The playerFile helper loads that file fresh
 * on every call, so it shows what the plug-in last wrote.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class MenuTest extends HostTestBase {
	private static YamlConfiguration playerFile(final String name) {
		return YamlConfiguration.loadConfiguration(dataFile("PlayerData/" + host.player(name).getUniqueId() + ".yml"));
	}

	@Test
	void editorListsClassesAndPages() {
		assertTrue(run("join Ed", "Ed /woodrpg editor").contains("[Ed] menu \"EDITOR\""));
		// Slot 10 of the editor opens the class list. Slot 17 then pages forward, 9 pages back,
		// and 40 returns to the editor menu.
		final String classes = run("Ed click 10");
		assertTrue(classes.contains("menu \"EDITOR > CLASS\"") && classes.contains("BOW \"Archer\"") && classes.contains("IRON_SWORD \"Swordsman\""), classes);
		assertFalse(run("Ed click 17").contains("Archer"));
		assertTrue(run("Ed click 9").contains("BOW \"Archer\""));
		assertTrue(run("Ed click 40").contains("[Ed] menu \"EDITOR\""));
	}

	@Test
	void classMenuCreatesSelectsAndResetsCharacters() {
		assertTrue(run("join Steve", "Steve /class").contains("slot 11: WHITE_STAINED_GLASS_PANE \"Character Slot #1\" |   | Empty Character Slot"));
		final String create = run("Steve click 11");
		// Clicking an empty slot creates the character and opens the class choice at once. Slot 22
		// shows the Swordsman with its weapon lore.
		assertTrue(create.contains("[Steve] Character #1 created. Choose a class for it.") && create.contains("slot 22: IRON_SWORD")
				&& create.contains("WEAPONS | - Wooden Sword | - Stone Sword"), create);
		assertTrue(run("Steve click 22").contains("[Steve] Character #1 is now a Swordsman."));
		// The class choice is already in the file here, with no explicit save call.
		final YamlConfiguration file = playerFile("Steve");
		assertEquals("Swordsman", file.getString("characters.1.class"));
		assertEquals(1, file.getInt("characters.1.level"));
		assertEquals(3, file.getInt("characters.1.status.strength"));
		assertEquals(2, file.getInt("characters.1.status.vitality"));

		assertTrue(run("Steve /class", "Steve click 11").contains("[Steve] Character #1 (Swordsman) selected."));
		final PlayerData data = PlayerData.loadedPlayerData.get(host.player("Steve"));
		assertEquals(1, data.getLoadedCharacter().getSlot());
		// 75 of the 150 needed at level 1 shows as 50% in the menu.
		data.getLoadedCharacter().addExp(75, false); // of 150
		assertTrue(run("Steve /class").contains("| Exp 50%"));
		// A right click on the loaded slot resets it, which also clears the loaded character.
		assertTrue(run("Steve /class", "Steve click 11 right").contains("[Steve] Character #1 has been reset."));
		assertNull(data.getLoadedCharacter());
		assertEquals(0, playerFile("Steve").getInt("characters.1.level"));
	}

	/** Issue 19: after another slot's reset, resetting the loaded slot still closes it. */
	@Test
	void resettingTheLoadedSlotAfterAnotherClosesIt() {
		character("Rae", 22);
		// Gives slot 12 an Archer, then selects slot 11 again so that it is the loaded one.
		run("Rae /class", "Rae click 12", "Rae click 20", "Rae /class", "Rae click 11");
		// Resets the other slot first, then the loaded one.
		run("Rae /class", "Rae click 12 right", "Rae click 11 right");
		assertNull(PlayerData.loadedPlayerData.get(host.player("Rae")).getLoadedCharacter());
		// No action bar after 20 ticks shows that no character is still active for Rae.
		assertFalse(run("tick 20").contains("[Rae] action bar"));
		// The data is saved explicitly before reading the file back.
		WoodRPG.savePlayerData();
		assertEquals(0, playerFile("Rae").getInt("characters.1.level"));
	}

	/**
	 * Issue 9: a seeded max-character: 3 gives a third, empty slot that can pick a class. The seeded
	 * slot 1 shows its exp before it is opened.
	 */
	@Test
	void seededMaxCharacterOpensThirdSlot() {
		final String menu = run("join Max", "Max /class");
		// Slot 13 exists only because of the seeded max-character of 3. The seeded slot 1 already
		// shows its level and exp.
		assertTrue(menu.contains("slot 13: WHITE_STAINED_GLASS_PANE \"Character Slot #3\" |   | Empty Character Slot") && menu.contains("| Level 1 | Exp 50%"), menu);
		assertTrue(run("Max click 13", "Max click 20").contains("[Max] Character #3 is now a Archer."));
	}

	@Test
	void statusPointRaisesAttributesByFormula() {
		final Characters c = character("Alex", 22);
		// Two points are given, and clicks 21 and 23 spend one each. Vitality goes from 2 to 3 and
		// intelligence from 0 to 1, leaving 0 points, as the menu title shows.
		c.addStatusPoint(2, true);
		final String out = run("Alex /status", "Alex click 21", "Alex click 23");
		assertTrue(out.contains("vitality (3)") && out.contains("intelligence (1)") && out.contains("menu \"Status Point 0\""), out);
		// status.formula value*level*multiplier: Swordsman vitality health 15, intelligence mana 5
		// (default); ratio start 100, increment 5; mana start 50.
		assertEquals(100 + 15 * 3 * 1, c.getMaxHealth());
		assertEquals(50 + 5 * 1 * 1, c.getMaxMana());
		// Under the ratio system, the player's max health is 145 / 5 = 29.
		assertEquals((100 + 15 * 3) / 5.0, host.player("Alex").getMaxHealth());
		assertEquals(3, playerFile("Alex").getInt("characters.1.status.vitality"));
		assertEquals(0, playerFile("Alex").getInt("characters.1.status-point"));
	}

	@Test
	void skillGetAndTabCompletion() {
		// Only Op is made an operator, so only Op gets the /skill subcommands and the book.
		run("join Op", "op Op", "join Bob");
		assertTrue(run("Op tab /skill ").contains("[Op] tab: get"));
		final String skills = run("Op tab /skill get ");
		assertTrue(skills.contains("ExampleHeal") && skills.contains("ExampleFlameBlade"), skills);
		// Bob's completion list is empty.
		assertTrue(run("Bob tab /skill ").contains("[Bob] tab: \n"));
		run("Op /skill get ExampleHeal 2", "Bob /skill get ExampleHeal 2");
		assertTrue(run("Op info").contains("0: BOOK \"Heal (Lv. 2)\""));
		assertFalse(run("Bob info").contains("BOOK"));
	}
}
