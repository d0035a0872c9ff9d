package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.api.manager.SkillTrigger;
import com.cyreza.woodrpg.powers.Delay;
import com.cyreza.woodrpg.powers.Heal;
import com.cyreza.woodrpg.powers.SendMessage;
import com.cyreza.woodrpg.utils.language.Placeholder;

import org.junit.jupiter.api.Test;

/** Power-line parsing by SkillPower.read, as a skill's level placeholder (level 2, line 1) reads it. */
class RulesSkillTest extends HostTestBase {
	private static Placeholder level;

	private static SkillPower read(final String line) {
		level = new Placeholder();
		level.addReplacer("skill_level", "2");
		level.addReplacer("skill_index", "1");
		return SkillPower.read(line, level);
	}

	/** A bad line gives no power: read returns null or throws, and the skill is then not loaded. */
	private static SkillPower readBad(final String line) {
		try {
			return read(line);
		} catch (final RuntimeException e) {
			return null;
		}
	}

	@Test
	void readsPowerLines() {
		// Attribute by name, @targeter, ~trigger; the value is published as skill_<index>_<field>.
		SkillPower power = read("heal{amount=4;} @target ~damaged");
		final SkillPower first = power;
		assertInstanceOf(Heal.class, power);
		assertEquals(SkillTargeter.TARGET, power.getTargeter());
		assertEquals(SkillTrigger.DAMAGED, power.getTrigger());
		assertEquals(4.0, power.getFieldValue().get("amount"));
		assertEquals("4.0", level.getReplacer().get("skill_1_amount"));

		// Alias, placeholder and quotes; without meta the power keeps its own defaults.
		power = read("message{t='Lv %skill_level%';}");
		assertInstanceOf(SendMessage.class, power);
		assertEquals("Lv 2", power.getFieldValue().get("text"));
		assertEquals(SkillTargeter.SELF, power.getTargeter());
		assertNull(power.getTrigger());

		// Several attributes by alias; each keeps its field value.
		power = read("sound{s=ENTITY_CAT_AMBIENT;v=0.5;p=2;} @selflocation");
		assertEquals("ENTITY_CAT_AMBIENT", power.getFieldValue().get("sound"));
		assertEquals(0.5f, power.getFieldValue().get("volume"));
		assertEquals("ENTITY_CAT_AMBIENT", level.getReplacer().get("skill_1_sound"));
		assertEquals("0.5", level.getReplacer().get("skill_1_volume"));
		assertEquals("2.0", level.getReplacer().get("skill_1_pitch"));

		// delay: a required attribute (by alias), meta is ignored, an unknown key leaves the default.
		power = read("delay{t=15;} @target ~damage");
		assertEquals(15, ((Delay) power).getDelayTime());
		assertEquals(SkillTargeter.SELF, power.getTargeter());
		assertNull(power.getTrigger());
		assertEquals(20, ((Delay) read("delay{x=15;}")).getDelayTime());

		// The last attribute needs no ';', and each line keeps its own field values.
		assertEquals(45.0, read("heal{amount=45}").getFieldValue().get("amount"));
		assertEquals(4.0, first.getFieldValue().get("amount"));

		// Bad lines: unknown power, unknown targeter or trigger, no braces.
		assertNull(readBad("nothing{a=1;}"));
		assertNull(readBad("heal{amount=4;} @nowhere"));
		assertNull(readBad("heal{amount=4;} ~never"));
		assertNull(readBad("heal amount=4"));
	}
}
