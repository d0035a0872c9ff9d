package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Skill.SkillType;

import org.junit.jupiter.api.Test;

/**
 * Job 9: a class weapon and the slot's pattern (seeded RIGHT LEFT RIGHT, ExampleHeal in active slot 1)
 * cast the skill; and the pattern rules of SkillHandlerController.
 */
class SkillCastTest extends HostTestBase {
	private static String cast(final String name) {
		return run(name + " right", name + " left", name + " right");
	}

	@Test
	void patternCastsActiveSkill() {
		final Characters c = character("Steve", 22);
		run("Steve hold IRON_SWORD");
		c.setCurrentHealth(50);
		assertTrue(run("Steve right").contains("[Steve] action bar: R - ? - ?"));
		assertTrue(run("Steve left").contains("[Steve] action bar: R - L - ?"));
		assertTrue(run("Steve right").contains("[Steve] action bar: R - L - R"));
		assertEquals(30, c.getCurrentMana());
		assertTrue(c.isActiveSkillCooldown(1));
		final String powers = run("tick");
		assertTrue(powers.contains("[Steve] You feel refreshed.") && powers.contains("[Steve] sound ENTITY_PLAYER_LEVELUP 1.0 2.0"), powers);
		assertEquals(54, c.getCurrentHealth());

		// On cooldown: nothing happens.
		final int mana = c.getCurrentMana();
		cast("Steve");
		assertEquals(mana, c.getCurrentMana());
		assertFalse(run("tick").contains("[Steve] You feel refreshed."));

		// Cooldown over but too little mana: nothing happens either.
		run("tick 100");
		assertFalse(c.isActiveSkillCooldown(1));
		c.setCurrentMana(5);
		cast("Steve");
		assertEquals(5, c.getCurrentMana());
		assertFalse(c.isActiveSkillCooldown(1));
		assertFalse(run("tick").contains("[Steve] You feel refreshed."));
	}

	/** A cooldown started again on a cooling slot keeps the running task, which can still be cancelled. */
	@Test
	void aRepeatedCooldownCanStillBeCancelled() {
		final Characters c = character("Cody", 22);
		c.cooldownActiveSkill(3, 100, false);
		c.cooldownActiveSkill(3, 100, false);
		c.cancelCooldown(SkillType.ACTIVE, 3);
		c.cooldownPassiveSkill(3, 100, false);
		c.cooldownPassiveSkill(3, 100, false);
		c.cancelCooldown(SkillType.PASSIVE, 3);
		assertFalse(c.isActiveSkillCooldown(3) || c.isPassiveSkillCooldown(3));
	}

	@Test
	void patternRules() {
		final Characters c = character("Alex", 22);
		// A non-weapon item and a first left click with a melee weapon start no pattern.
		assertFalse(run("Alex hold STICK", "Alex right").contains("action bar"));
		assertFalse(run("Alex hold IRON_SWORD", "Alex left").contains("action bar"));
		// A wrong full pattern casts nothing and is cleared.
		assertTrue(run("Alex right", "Alex right", "Alex right").contains("action bar: R - R - R"));
		assertFalse(run("tick").contains("[Alex] You feel refreshed."));
		assertTrue(run("Alex right").contains("action bar: R - ? - ?"));
		// The pattern is kept while each click comes within 50 ticks of the last one.
		run("tick 30", "Alex left", "tick 30", "Alex right");
		assertTrue(c.isActiveSkillCooldown(1));
		assertTrue(run("tick").contains("[Alex] You feel refreshed."));
		// 50 ticks after the last click the pattern is reset.
		run("Alex right", "tick 50");
		assertTrue(run("Alex right").contains("action bar: R - ? - ?"));
		// A bow (ranged) starts with a left click, not a right one.
		character("Bob", 20);
		assertFalse(run("Bob hold BOW", "Bob right").contains("action bar"));
		assertTrue(run("Bob left", "Bob right").contains("action bar: L - R - ?"));
	}
}
