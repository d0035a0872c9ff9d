/*
 * Drives the plug-in through run commands on a test host and checks combat, health and mana as
 * numbers on both the character and the Bukkit player. With the ratio 5, a character's health
 * shows on the player divided by 5, so 120 appears as 24. Each test uses its own named characters,
 * and drain sends its commands as Carl only.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.controller.SkillHandlerController.SkillPattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Job 11 and issue 14, with the attributes of seed/CombatTest/status.yml (RATIO: start 100, ratio 5). */
class CombatTest extends HostTestBase {
	@Test
	void attributesChangeTheDamageOfAHit() {
		character("Steve", 22);
		character("Alex", 20);
		run("spawn ZOMBIE m1 Zed", "spawn ZOMBIE m2 Zed");
		run("Steve attack m1 4");
		// The assertions place both zombies at a starting 20: 20 - 13 = 7 here and 20 - 15 = 5
		// below.
		assertEquals(7, host.mob("m1").getHealth()); // (4 + 6) * 130%, no critical hit
		final String crit = run("Alex attack m2 6");
		assertEquals(5, host.mob("m2").getHealth()); // (6 + 4) + 50% critical damage
		// The critical hit shows only in the host's output, as the crit sound line for Alex.
		assertTrue(crit.contains("[Alex] sound ENTITY_PLAYER_ATTACK_CRIT 1.0 1.0"), crit);
		run("m1 attack Alex 20");
		assertEquals(20, host.player("Alex").getHealth()); // dodged
	}

	@Test
	void ratioHealthFollowsTheCharacter() {
		final Characters c = character("Bob", 22);
		final CraftPlayer bob = host.player("Bob");
		run("spawn ZOMBIE r1 Zed", "r1 attack Bob 20");
		assertEquals(106, c.getCurrentHealth()); // 120 - (20 - 4 * 150%)
		// Bukkit health is 106 / 5 = 21.2, checked as the same division.
		assertEquals(106 / 5.0, bob.getHealth());
		run("r1 attack Bob 500", "tick 40");
		// The 40 ticks pass with the character dead, and health stays at 0.
		assertEquals(0, c.getCurrentHealth()); // no regeneration after death
		assertTrue(bob.isDead());
	}

	@Test
	void fallRegenerationAndRespawnChangeHealthAndMana() {
		final Characters c = character("Carl", 22);
		c.equipSkill(1, Skill.registeredSkills.get("Drain"), 1, Skill.SkillType.ACTIVE);
		// The fall of 10 takes 120 to 110, read after one tick and before any regeneration.
		run("Carl fall 10", "tick");
		assertEquals(110, c.getCurrentHealth());
		drain(c);
		// 40 ticks restore health to 120 and mana from 10 to 50, and 120 / 5 gives the 24 on the
		// player.
		run("tick 40");
		assertEquals(120, c.getCurrentHealth());
		assertEquals(50, c.getCurrentMana());
		assertEquals(24, host.player("Carl").getHealth());
		run("spawn ZOMBIE f1 Zed", "f1 attack Carl 20");
		drain(c);
		// Respawn after the 20-damage hit and a second drain resets both values to their maximums.
		run("Carl respawn");
		assertEquals(120, c.getCurrentHealth());
		assertEquals(50, c.getCurrentMana());
		assertEquals(24, host.player("Carl").getHealth());
	}

	/** Issue 19: switching back applies slot 1 again and saves the Archer that is left. */
	@Test
	void switchingBackAppliesTheCharacterAndSavesTheOneLeft() {
		character("Dan", 22);
		run("spawn ZOMBIE k1 &7Lv.12 Zombie", "Dan attack k1 100", "spawn ZOMBIE k2 &7Lv.12 Zombie", "Dan attack k2 100");
		run("Dan /class", "Dan click 12", "Dan click 20", "spawn ZOMBIE k3 &7Lv.12 Zombie", "Dan attack k3 100");
		run("Dan /class", "Dan click 11");
		assertTrue(run("Dan info").contains("health 24/24, food 20, level 2, exp 0.44"));
		final String hud = run("tick 40");
		// 120 is slot 1's maximum; 100/100 would be the ratio's starting value.
		assertTrue(hud.contains("HP 120/120") && !hud.contains("HP 100/100"), hud);
		// Read from the file, so the character left behind has been saved with 119 exp.
		assertEquals(119, YamlConfiguration.loadConfiguration(dataFile("PlayerData/" + host.player("Dan").getUniqueId() + ".yml")).getInt("characters.2.exp"));
	}

	/** Issue 19: a status point raises the maximum and keeps the current health. */
	@Test
	void statusPointKeepsTheCurrentHealth() {
		final Characters c = character("Eve", 22);
		// The point is added unspent; the click on 21 in the status menu spends it after the hit,
		// raising the maximum from 120 to 130 while the current 106 stays.
		c.addStatusPoint(1, true);
		run("spawn ZOMBIE s1 Zed", "s1 attack Eve 20", "Eve /status", "Eve click 21");
		assertEquals(130, c.getMaxHealth());
		assertEquals(106, c.getCurrentHealth());
		assertEquals(106 / 5.0, host.player("Eve").getHealth());
	}

	/** Hal's seeded slot: health 9999 over the maximum of 120, and active slot 1 holding a skill no longer registered. */
	@Test
	void savedDataPastTheCurrentLimitsLoads() {
		final String out = run("join Hal", "Hal /class", "Hal click 11", "Hal /skill");
		final Characters c = PlayerData.loadedPlayerData.get(host.player("Hal")).getLoadedCharacter();
		assertEquals(120, c.getCurrentHealth());
		assertEquals(24, host.player("Hal").getHealth());
		// "xception" matches both Exception and exception in the output, and slot 1 must be
		// dropped rather than kept with the unregistered skill.
		assertFalse(out.contains("xception") || c.getActiveSkillSlot().containsKey(1), out);
		assertEquals("Drain", c.getActiveSkillSlot().get(2).getName());
		run("Hal close");
	}

	/** Casts Drain from active slot 1: 40 of the 50 mana. */
	private static void drain(final Characters c) {
		run("Carl hold IRON_SWORD");
		// Each step of Drain's pattern is sent as a lowercase command, which casts the skill; 50 -
		// 40 leaves 10.
		for (final SkillPattern p : c.getActiveSkillSettings().get(1).getPattern()) run("Carl " + p.name().toLowerCase());
		assertEquals(10, c.getCurrentMana());
	}
}
