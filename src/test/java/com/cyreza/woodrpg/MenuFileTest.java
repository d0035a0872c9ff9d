/*
 * Checks that the seeded menu file sets the /class menu's title, its rows and the item shown in an
 * empty slot. 45 slots are five rows of nine.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 15: the seeded Menu/CharacterSelectionMenu.yml (title, rows, empty-slot item) shapes /class. */
class MenuFileTest extends HostTestBase {
	@Test
	void editedMenuFileShowsInOpenedMenu() {
		final String out = run("join Steve", "Steve /class");
		assertTrue(out.contains("[Steve] menu \"Heroes\"") && out.contains("slot 12: GREEN_TERRACOTTA \"Free #2\" | Pick a class"), out);
		assertEquals(45, host.player("Steve").getOpenMenu().getSize());
	}
}
