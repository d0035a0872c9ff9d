/*
 * Casts active skills through click patterns and fires passive skills by hitting mobs, then checks
 * the printed effects and mob or player health. The equip helper puts a registered skill into a
 * slot. For active slots it also rewrites the second and third pattern clicks so each slot's
 * pattern differs. The cast helper holds a sword, replays the slot's pattern and runs one tick,
 * returning what was printed. One test switches the static health system and restores it, since
 * later tests share it.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.Skill.SkillType;
import com.cyreza.woodrpg.api.manager.SkillSetting;
import com.cyreza.woodrpg.controller.SkillHandlerController.SkillPattern;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

/**
 * Job 14, issue 12, issue 18 and issue 6 part 4, with the skills of seed/PowerTest/Skills/Powers.yml; the
 * status formula is 0 and health is vanilla (NONE), so hits deal exactly their damage.
 */
class PowerTest extends HostTestBase {
	@Test
	void activePowersActOnCasterAndMobsInFront() {
		final Characters c = character("Alex", 22);
		equip(c, 1, "Smash", SkillType.ACTIVE);
		equip(c, 2, "Spells", SkillType.ACTIVE);
		run("spawn ZOMBIE a1 Target");
		cast("Alex", c, 1);
		// The mob starts at 20 and is hit for 4 by smackcharge and 2 by spinattack, leaving 14.
		assertEquals(20 - 4 - 2, host.mob("a1").getHealth()); // smackcharge, spinattack
		assertTrue(run("tick 20").contains("[Target] velocity 0,0,2"));
		// The delayed second hit of 4 brings it from 14 to 10.
		assertEquals(10, host.mob("a1").getHealth()); // smackcharge's second hit
		run("a1 attack Alex 6");
		final String out = cast("Alex", c, 2);
		assertTrue(out.contains("[Alex] first") && out.contains("[Alex] sound ENTITY_PLAYER_LEVELUP 1.0 2.0")
				&& out.contains("[world] arrow from 0,65.62,0 towards 0,0,1 speed 2"), out);
		// a1's 6-damage hit leaves 14, so 18 means the Spells cast restored health.
		assertEquals(18, host.player("Alex").getHealth());
		// cast already ran one tick. The delayed message is missing after 18 more ticks and
		// appears on the next one.
		assertFalse(run("tick 18").contains("second"));
		final String later = run("tick");
		assertTrue(later.contains("[Alex] second") && later.contains("[Alex] teleport to 0,65.62,4.5"), later);
	}

	@Test
	void passivePowersActOnTheHitMob() {
		equip(character("Steve", 22), 1, "Strike", SkillType.PASSIVE);
		run("spawn ZOMBIE p1 Victim", "Steve attack p1 1");
		final String out = run("tick");
		// Steve's 1 damage and the power's 3 take the victim from 20 to 16.
		for (final String line : new String[] {"[Victim] fire ticks 40", "[world] lightning at 0,64,2", "[Victim] damage 3, health 16/20",
				"[Victim] potion SLOW 60 1", "[Victim] velocity 0,1,0, now at 0,65,2", "[Victim] teleport to 0,66.62,-2.5",
				"[Steve] teleport to 0,66.62,-2.5"}) {
			assertTrue(out.contains(line), line + " in\n" + out);
		}
	}

	@Test
	void burnKeepsItsDurationAndDynamicSkillsBurnAndStrike() {
		final Characters c = character("Bob", 22);
		equip(c, 1, "Flame", SkillType.ACTIVE);
		// Three casts in a row each report 50 fire ticks, so burn sets the duration and does not
		// add to it.
		for (int i = 0; i < 3; i++) assertTrue(cast("Bob", c, 1).contains("[Bob] fire ticks 50"));
		equip(c, 2, "Storm", SkillType.ACTIVE);
		// Storm now sits in both active slot 2 and passive slot 1, so both the cast and a hit fire
		// it.
		equip(c, 1, "Storm", SkillType.PASSIVE);
		final String out = cast("Bob", c, 2);
		assertTrue(out.contains("[Bob] fire ticks 30") && out.contains("[world] lightning at 0,64,0"), out);
		final String hit = run("spawn ZOMBIE d1 Dummy", "Bob attack d1 1", "tick");
		assertTrue(hit.contains("[Dummy] fire ticks 30") && hit.contains("[world] lightning at 0,64,2"), hit);
	}

	@Test
	void healUnderRatioHealsTheCharacter() {
		// The finally block puts NONE back, because the static health system is shared by later
		// tests.
		WoodRPG.healthSystem = WoodRPG.HealthSystem.RATIO;
		try {
			final Characters c = character("Hal", 22);
			equip(c, 1, "Mend", SkillType.ACTIVE);
			equip(c, 1, "Mend", SkillType.PASSIVE);
			run("spawn ZOMBIE h1 Hitter", "h1 attack Hal 30");
			cast("Hal", c, 1);
			// Max health 100 minus the 30 hit gives 70. Then 2 comes from the hit's regeneration
			// and 4 from the heal, for 76.
			assertEquals(100 - 30 + 2 + 4, c.getCurrentHealth()); // the hit's regeneration starts with 2
			run("Hal attack h1 1", "tick");
			assertEquals(79, c.getCurrentHealth());
			// Under RATIO, 79 character health shows as 79 / 5 = 15.8 on the player.
			assertEquals(79 / 5d, host.player("Hal").getHealth(), 1e-9); // increment-ratio 5
		} finally {
			WoodRPG.healthSystem = WoodRPG.HealthSystem.NONE;
		}
	}

	@Test
	void laterPowersKeepThePreviousTarget() {
		final Characters c = character("Pat", 22);
		equip(c, 1, "Chain", SkillType.ACTIVE);
		// This hit gives the Chain powers their target.
		run("spawn ZOMBIE c1 Zed", "Pat attack c1 1");
		final String out = cast("Pat", c, 1);
		// 20 - 1 - 2 = 17: Pat's hit, then the skill's damage on the same mob.
		assertTrue(out.contains("[Zed] damage 2, health 17/20") && out.contains("[Zed] fire ticks 40"), out);
	}

	@Test
	void teleportAddsTheOffsetTurnedByYaw() {
		final Characters c = character("Tom", 22);
		equip(c, 1, "Hop", SkillType.ACTIVE);
		// Facing yaw 90 at 0,64,0 turns the skill's offsets, so the teleports land relative to
		// Tom's facing.
		host.player("Tom").teleport(new Location(host.player("Tom").getWorld(), 0, 64, 0, 90, 0));
		final String out = cast("Tom", c, 1);
		assertTrue(out.contains("[Tom] teleport to 3,64,1") && out.contains("[Tom] teleport to 1,64,1"), out);
	}

	@Test
	void unknownPowerIsSkipped() {
		final Characters c = character("Una", 22);
		equip(c, 1, "Odd", SkillType.ACTIVE);
		// The message after the unknown power still runs.
		assertTrue(cast("Una", c, 1).contains("[Una] still here"));
	}

	/** Issue 28: with nothing hit yet, @target powers of an active skill find no target and do nothing. */
	@Test
	void activePowersWithoutTheirTargetDoNothing() {
		final Characters c = character("Ned", 22);
		equip(c, 1, "Blind", SkillType.ACTIVE);
		final String out = cast("Ned", c, 1);
		assertTrue(out.contains("[Ned] blind done") && !out.contains("exception"), out);
	}

	/** Equips as the skill menu does; active slots get distinct patterns R L L, R L R, R R L, R R R. */
	private static void equip(final Characters c, final int slot, final String skill, final SkillType type) {
		// equipSkill reports success as true, and the test fails if the skill could not be
		// equipped.
		assertTrue(c.equipSkill(slot, Skill.registeredSkills.get(skill), 1, type));
		// Passive slots have no pattern to set.
		if (type != SkillType.ACTIVE) return;
		final SkillSetting setting = c.getActiveSkillSettings().get(slot);
		// Positions 2 and 3 give slot 1 L L, slot 2 L R, slot 3 R L and slot 4 R R. The first
		// click keeps the slot's existing value.
		setting.changePattern(2, slot > 2 ? SkillPattern.RIGHT : SkillPattern.LEFT);
		setting.changePattern(3, slot % 2 == 0 ? SkillPattern.RIGHT : SkillPattern.LEFT);
	}

	/** Clicks the slot's pattern holding a sword, then runs one tick. */
	private static String cast(final String name, final Characters c, final int slot) {
		// Clicks count toward a pattern only with a weapon in hand.
		run(name + " hold IRON_SWORD");
		// Each pattern entry's lowercase name is the host's click command, "right" or "left".
		for (final SkillPattern p : c.getActiveSkillSettings().get(slot).getPattern()) run(name + " " + p.name().toLowerCase());
		// The skill's powers run on the tick after the last click.
		return run("tick");
	}
}
