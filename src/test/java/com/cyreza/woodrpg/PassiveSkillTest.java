package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 10 (and issue 6, parts 2 and 3): passive skills of the seeded Skills/Passive.yml, equipped
 * through the skill menu's passive slots (the seeded character has three).
 */
class PassiveSkillTest extends HostTestBase {
	@Test
	void passiveSkillsFireOnTheirTriggers() {
		character("Steve", 22);
		// The seeded skills have no display-name: the message leaves it empty.
		assertTrue(run("op Steve", "Steve /skill get Strike 1", "Steve /skill get Guard 1", "Steve /skill get Never 1", "Steve /skill",
				"Steve click inv 0", "Steve click 16", "Steve click inv 1", "Steve click 25", "Steve click inv 2", "Steve click 34",
				"Steve close", "spawn ZOMBIE z Zed").contains("[Steve] Equipped ."));
		// Strike holds a delay line and a message without ~trigger; Guard runs in the same trigger run.
		final String hit = run("Steve attack z", "tick");
		assertTrue(hit.contains("[Steve] strike") && hit.contains("[Steve] parry"), hit);
		final String hurt = run("z attack Steve", "tick");
		assertTrue(hurt.contains("[Steve] guard"), hurt);
		// Strike's cooldown (40 ticks) holds it back until it ends.
		final String early = run("Steve attack z", "tick");
		assertFalse(early.contains("strike"), early);
		final String late = run("tick 40", "Steve attack z", "tick");
		assertTrue(late.contains("[Steve] strike"), late);
		final String death = run("tick 40", "Steve fall 1000", "tick");
		assertTrue(death.contains("[Steve] dead"), death);
		// Never has chance 0.
		assertFalse((hit + hurt + early + late + death).contains("never"));
	}

	@Test
	void aTriggerRunningNoPowerStartsNoCooldown() {
		character("Alice", 22);
		run("op Alice", "Alice /skill get Riposte 1", "Alice /skill get Farewell 1", "Alice /skill", "Alice click inv 0", "Alice click 16",
				"Alice click inv 1", "Alice click 25", "Alice close", "spawn ZOMBIE a Ax");
		final String out = run("a attack Alice", "Alice attack a", "tick", "a attack Alice 1000", "tick");
		assertTrue(out.contains("[Alice] riposte") && out.contains("[Alice] farewell"), out);
	}

	@Test
	void passivesOfTwoPlayersHitTheirOwnTargets() {
		for (final String name : new String[] {"Bob", "Eve"}) {
			character(name, 22);
			run("op " + name, name + " /skill get Riposte 1", name + " /skill", name + " click inv 0", name + " click 16", name + " close",
					"spawn ZOMBIE m" + name + " Z" + name);
		}
		final String out = run("Bob attack mBob", "Eve attack mEve", "tick");
		assertTrue(out.contains("[Bob] riposte") && out.contains("[Eve] riposte"), out);
		assertEquals(host.mob("mBob").getHealth(), host.mob("mEve").getHealth());
	}
}
