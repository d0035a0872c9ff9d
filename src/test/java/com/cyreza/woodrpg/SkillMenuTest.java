/*
 * Drives the skill and skill-setting menus through scripted commands and clicks passed to run,
 * then checks three things: the text run returns, the YAML in the player's data file, and the live
 * inventory from host. Steve is created once for the whole class, so his menus and data file carry
 * over between tests. The setting test relies on the seeded pattern and delay named in the class
 * comment.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 7 and 8: the skill menu equips, unequips and upgrades books; the setting menu edits a slot
 * (seeded: active slot 1 has pattern RIGHT LEFT RIGHT and execute-delay 40).
 */
class SkillMenuTest extends HostTestBase {
	/**
	 * The file name is a fixed UUID. It must match the id the host gives Steve, or every read of
	 * this file would miss and the assertions on it would fail.
	 */
	private static final String STEVE_FILE = "PlayerData/5627dd98-e6be-3c21-b8a8-e92344183641.yml";

	@BeforeAll
	static void steve() {
		character("Steve", 22);
	}

	/**
	 * Reloads from disk on each call, so each assertion sees what the plugin last saved, not a
	 * cached copy.
	 */
	private static YamlConfiguration steveFile() {
		return YamlConfiguration.loadConfiguration(dataFile(STEVE_FILE));
	}

	@Test
	void equipsUnequipsAndUpgradesBooks() {
		// Three separate gets leave one level-1 Heal stack in inventory slot 0.
		run("op Steve", "Steve /skill get ExampleHeal 1", "Steve /skill get ExampleHeal 1", "Steve /skill get ExampleHeal 1", "Steve /skill");
		// One book leaves slot 0 for menu slot 10, so the count falls from 3 to 2.
		final String equip = run("Steve click inv 0", "Steve click 10");
		assertTrue(equip.contains("[Steve] Equipped Heal.") && equip.contains("slot 10: BOOK \"Heal (Lv. 1)\""), equip);
		assertEquals("ExampleHeal:1", steveFile().getString("characters.1.skills.active.1"));
		assertEquals(2, host.player("Steve").getInventory().getItem(0).getAmount());

		// Unequipping removes the active.1 key and puts the book back onto the slot-0 stack, which
		// returns to 3.
		final String unequip = run("Steve click 10");
		assertTrue(unequip.contains("[Steve] Unequipped Heal.") && unequip.contains("slot 10: WHITE_STAINED_GLASS_PANE"), unequip);
		assertNull(steveFile().getString("characters.1.skills.active.1"));
		assertEquals(3, host.player("Steve").getInventory().getItem(0).getAmount());

		// One book goes into slot 30 and one into slot 32. Clicking 22 then turns them into a
		// level-2 book, shown in slot 32.
		run("Steve click inv 0", "Steve click 30", "Steve click inv 0", "Steve click 32");
		final String upgrade = run("Steve click 22");
		assertTrue(upgrade.contains("[Steve] Upgraded Heal to level 2.") && upgrade.contains("slot 32: BOOK \"Heal (Lv. 2)\""), upgrade);
		// The same steps with apples must not raise an exception or upgrade anything.
		run("Steve close", "Steve /skill", "Steve hold APPLE", "Steve click inv 0", "Steve click 30", "Steve hold APPLE", "Steve click inv 0", "Steve click 32");
		final String apples = run("Steve click 22");
		assertFalse(apples.contains("Exception") || apples.contains("Upgraded"), apples);
		run("Steve close");
	}

	/** With a full inventory, what comes back from the skill menu is dropped, not lost. */
	@Test
	void fullInventoryDropsWhatDoesNotFit() {
		character("Ann", 22);
		// The book stack is picked from slot 0 before fill runs, so no inventory slot is free when
		// the menu hands items back.
		run("op Ann", "Ann /skill get ExampleHeal 1", "Ann /skill get ExampleHeal 1", "Ann /skill get ExampleHeal 1", "Ann /skill", "Ann click inv 0");
		fill("Ann");
		assertTrue(run("Ann click 10").contains("[world] drop BOOK x2 \"Heal (Lv. 1)\""));
		assertTrue(run("Ann click 10").contains("[world] drop BOOK \"Heal (Lv. 1)\""));
		run("Ann click inv 1");
		fill("Ann");
		run("Ann click 30", "Ann click inv 2");
		fill("Ann");
		assertTrue(run("Ann click 30").contains("[world] drop APPLE"));
		assertTrue(run("Ann close").contains("[world] drop APPLE"));
	}

	/**
	 * Fills only empty slots among the 36 storage slots with 64 apples each, so nothing already
	 * there is replaced.
	 */
	private static void fill(final String name) {
		final PlayerInventory inventory = host.player(name).getInventory();
		for (int slot = 0; slot < 36; slot++) if (inventory.getItem(slot) == null) inventory.setItem(slot, new ItemStack(Material.APPLE, 64));
	}

	@Test
	void settingMenuFlipsPatternAndShowsDelay() {
		// A right click on slot 10 opens the setting menu, not the equip toggle, and its clock
		// shows the seeded delay of 40.
		final String menu = run("Steve /skill", "Steve click 10 right");
		assertTrue(menu.contains("menu \"Skill Setting\"") && menu.contains("slot 13: CLOCK \"Execute After (40s)\""), menu);
		assertTrue(run("Steve click 10").contains("slot 29: ENCHANTED_BOOK \"Left\""));
		// Each click flips one pattern slot. Left shows as an enchanted book and right as a plain
		// book: 29 goes LEFT to RIGHT, then 28 goes RIGHT to LEFT, so the seeded R L R becomes L R
		// R.
		assertTrue(run("Steve click 29").contains("slot 29: BOOK \"RIGHT\""));
		assertTrue(run("Steve click 28").contains("slot 28: ENCHANTED_BOOK \"Left\""));
		assertEquals(List.of("LEFT", "RIGHT", "RIGHT"), steveFile().getStringList("characters.1.skills-setting.1.pattern"));
		// Reopening reads the saved pattern back and shows it abbreviated.
		assertTrue(run("Steve close", "Steve /skill", "Steve click 10 right").contains("\"Change Pattern L - R - R\""));
		run("Steve close");
	}
}
