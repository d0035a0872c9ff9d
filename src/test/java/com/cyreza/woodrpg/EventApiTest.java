package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.events.player.CharacterSelectEvent;
import com.cyreza.woodrpg.api.events.player.ClassSelectEvent;
import com.cyreza.woodrpg.api.events.player.SkillEquipEvent;
import com.cyreza.woodrpg.api.events.skill.SkillCooldownDoneEvent;
import com.cyreza.woodrpg.api.events.skill.SkillCooldownEvent;
import com.cyreza.woodrpg.api.events.skill.SkillPreProcessingExecuteEvent;
import com.cyreza.woodrpg.controller.SkillHandlerController.SkillPattern;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/** Job 16 (issue 11): another plug-in's listener receives the plug-in's events. */
class EventApiTest extends HostTestBase {
	/** The listener another plug-in would register. */
	public static class Heard implements Listener {
		final List<String> events = new ArrayList<>();

		@EventHandler
		public void on(final ClassSelectEvent e) {
			events.add("class " + e.getSelectedClass().getName());
		}

		@EventHandler
		public void on(final CharacterSelectEvent e) {
			events.add("select " + e.getCharacter().getSlot());
		}

		@EventHandler
		public void on(final SkillEquipEvent e) {
			events.add("equip " + e.getSkill().getName() + " " + e.getSkillSlot());
		}

		@EventHandler
		public void on(final SkillPreProcessingExecuteEvent e) {
			events.add("cast " + e.getSkill().getName());
		}

		@EventHandler
		public void on(final SkillCooldownEvent e) {
			events.add("cooldown " + e.getSlot() + " " + e.getDuration());
		}

		@EventHandler
		public void on(final SkillCooldownDoneEvent e) {
			events.add("ready " + e.getSlot());
		}
	}

	@Test
	void listenerOfAnotherPluginHearsEvents() {
		final Heard heard = new Heard();
		Bukkit.getPluginManager().registerEvents(heard, WoodRPG.getPlugin(WoodRPG.class));
		final Characters c = character("Steve", 22);
		run("op Steve", "Steve /skill get ExampleHeal 1", "Steve /skill", "Steve click inv 0", "Steve click 10", "Steve close",
				"Steve hold IRON_SWORD");
		for (final SkillPattern step : c.getActiveSkillSettings().get(1).getPattern()) run("Steve " + step.name().toLowerCase());
		// Choosing the empty slot fires CharacterSelectEvent too, before the class is picked.
		assertEquals(List.of("select 1", "class Swordsman", "select 1", "equip ExampleHeal 1", "cooldown 1 100", "cast ExampleHeal"), heard.events);
		run("tick 99");
		assertEquals(6, heard.events.size());
		run("tick");
		assertEquals("ready 1", heard.events.get(6));
	}
}
