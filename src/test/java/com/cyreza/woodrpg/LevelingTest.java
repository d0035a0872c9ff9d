/*
 * Checks exp gain from mob kills, level-ups, the player's level and exp bar, and the leveling
 * manager's formulas. Mob levels are read from the mob names. Each test builds characters through
 * the class menu, spawns mobs whose names carry a level, and compares the character's exp and
 * level with the Bukkit player's. One test edits the live config and must restore it, because
 * every test in the class shares one plug-in.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.LevelingManager;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.controller.LevelingController;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Job 12 with job 13's LEVEL_BAR, and issues 7, 8; exp-gain default '%mob_level%*10-%player_level%', level-up '100+%player_level%*50'. */
class LevelingTest extends HostTestBase {
	@Test
	void killingALevel12MobGivesExpForTheKillersLevelAndLevelsUp() {
		final Characters steve = character("Steve", 22);
		final CraftPlayer player = host.player("Steve");
		// Alex's slot 1 already holds a seeded character, so clicking it selects that character
		// without choosing a class.
		run("join Alex", "Alex /class", "Alex click 11"); // seeded: Archer at level 5
		final Characters alex = PlayerData.loadedPlayerData.get(host.player("Alex")).getLoadedCharacter();
		// Finished off by another mob, z0 credits Steve with nothing.
		run("spawn ZOMBIE z0 &7Lv.12 Zombie", "spawn ZOMBIE w Zed", "Steve attack z0 1", "w attack z0 100");
		// With the default formula, a level 12 mob killed by a level 1 player gives 12*10-1 = 119
		// exp, below the 100+1*50 = 150 needed for level 2.
		run("spawn ZOMBIE z1 &7Lv.12 Zombie", "Steve attack z1 100");
		assertEquals(119, steve.getExp());
		assertEquals(119 / 150f, player.getExp(), 1e-6); // LEVEL_BAR
		run("spawn ZOMBIE z2 &7Lv.12 Zombie", "Alex attack z2 100");
		// The same mob gives the level 5 Alex 12*10-5 = 115, so the killer's level is the one
		// used.
		assertEquals(115, alex.getExp());
		final String out = run("spawn ZOMBIE z3 &7Lv.12 Zombie", "Steve attack z3 100");
		assertTrue(out.contains("[Steve] Level up! You are now level 2."), out);
		assertEquals(2, steve.getLevel());
		// A second 119 brings Steve to 238, which crosses 150. He reaches level 2 with 88 left
		// over, and the bar shows 88 of the 100+2*50 = 200 needed next.
		assertEquals(238 - 150, steve.getExp());
		assertEquals(2, player.getLevel());
		assertEquals(88 / 200f, player.getExp(), 1e-6);
		assertEquals(4, steve.getStatusPoint());
	}

	@Test
	void formulasLevelRangesAndMobLevels() {
		final LevelingManager lm = WoodRPG.levelingManager;
		// A level 3 mob falls in the 1-5 range, so its formula gives 3*5 = 15 exp.
		assertEquals(15, lm.calculateExpGain(1, 3)); // range 1-5: '%mob_level%*5'
		assertEquals(110, lm.calculateExpGain(10, 12)); // default
		// The range is written high to low and still matches mob level 25.
		assertEquals(50, lm.calculateExpGain(1, 25)); // range written 30-20
		// The default formula gives 12*10-200 = -80, which is raised to 0.
		assertEquals(0, lm.calculateExpGain(200, 12)); // -80 clamped
		assertEquals(150, lm.calculateLevelupExp(1));
		assertEquals(1000, lm.calculateLevelupExp(7)); // range written 9-5
		assertEquals("12", LevelingController.getLevel("\u00a77Lv.12 Zombie"));
		assertEquals("12", LevelingController.getLevel("\u00a77Lv.\u00a7c12 Boss"));
		// A name without the level prefix gives "0".
		assertEquals("0", LevelingController.getLevel("Zombie")); // as long as the prefix without its placeholder
	}

	/** A mob level in no range, with no default formula, gives no exp and no error. */
	@Test
	void mobLevelOutsideEveryRangeGivesNothing() {
		final Characters c = character("Ray", 22);
		final FileConfiguration config = WoodRPG.getPlugin(WoodRPG.class).getConfig();
		// Clearing the default formula only takes effect after loadExpGainData reads the config
		// again. The finally block reloads the original formula so other tests keep it.
		config.set("leveling.exp-gain-formula.default", ""); // empty: no default
		WoodRPG.levelingManager.loadExpGainData();
		try {
			final String out = run("spawn ZOMBIE o1 &7Lv.99 Zombie", "Ray attack o1 100");
			assertFalse(out.contains("xception"), out);
			assertEquals(0, c.getExp());
			assertNull(WoodRPG.levelingManager.getExpGainFormula(99));
		} finally {
			config.set("leveling.exp-gain-formula.default", "%mob_level%*10-%player_level%");
			WoodRPG.levelingManager.loadExpGainData();
		}
	}

	@Test
	void mobNameEndingInItsLevel() {
		// The level number may end the name with no text after it.
		assertEquals("12", LevelingController.getLevel("\u00a77Lv.12"));
	}

	@Test
	void expCoveringSeveralThresholdsGivesSeveralLevels() {
		final Characters c = character("Lev", 22);
		// 500 exp pays 150 at level 1 and 200 at level 2. That leaves 150 of the 100+3*50 = 250
		// needed at level 3, so the bar shows 0.6.
		c.addExp(500, false); // thresholds 150 at level 1, 200 at level 2
		assertEquals(3, c.getLevel());
		assertEquals(150, c.getExp());
		assertEquals(0.6f, host.player("Lev").getExp());
	}
}
