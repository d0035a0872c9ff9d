/*
 * Registers listeners as another plug-in would and checks the plug-in's events: Heard records the
 * order in which events arrive, and Veto cancels chosen event types to show that each cancelled
 * event stops its action. The vetoed set changes between steps, so which actions are blocked
 * depends on where in cancelledEventsStopTheirAction a call sits. Both listeners stay registered
 * after their test, and clearing vetoed at the end leaves Veto cancelling nothing.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.events.player.CharacterDeleteEvent;
import com.cyreza.woodrpg.api.events.player.CharacterSelectEvent;
import com.cyreza.woodrpg.api.events.player.ClassSelectEvent;
import com.cyreza.woodrpg.api.events.player.SkillEquipEvent;
import com.cyreza.woodrpg.api.events.player.SkillUnequipEvent;
import com.cyreza.woodrpg.api.events.skill.SkillCooldownDoneEvent;
import com.cyreza.woodrpg.api.events.skill.SkillCooldownEvent;
import com.cyreza.woodrpg.api.events.skill.SkillExecuteEvent;
import com.cyreza.woodrpg.api.events.skill.SkillPreProcessingExecuteEvent;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.Skill.SkillType;
import com.cyreza.woodrpg.controller.SkillHandlerController.SkillPattern;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/** Job 16 (issue 11): another plug-in's listener receives the plug-in's events, and can cancel them (issues 28-30). */
class EventApiTest extends HostTestBase {
	/** The listener another plug-in would register. */
	public static class Heard implements Listener {
		/**
		 * Entries are short strings in arrival order, so the test compares the whole sequence at
		 * once.
		 */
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

	/** Another plug-in's listener that cancels the events of the types in vetoed, before the plug-in's own listeners. */
	public static class Veto implements Listener {
		/**
		 * Matched by exact class through getClass, so a subclass of a listed event is not
		 * cancelled.
		 */
		final Set<Class<? extends Event>> vetoed = new HashSet<>();

		private void veto(final Cancellable e) {
			if (vetoed.contains(e.getClass())) e.setCancelled(true);
		}

		/**
		 * LOWEST priority runs this handler before handlers of higher priorities, so the plug-in's
		 * own listeners see the event already cancelled.
		 */
		@EventHandler(priority = EventPriority.LOWEST)
		public void on(final CharacterSelectEvent e) {
			veto(e);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void on(final ClassSelectEvent e) {
			veto(e);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void on(final CharacterDeleteEvent e) {
			veto(e);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void on(final SkillEquipEvent e) {
			veto(e);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void on(final SkillUnequipEvent e) {
			veto(e);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void on(final SkillCooldownEvent e) {
			veto(e);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void on(final SkillExecuteEvent e) {
			veto(e);
		}
	}

	@Test
	void cancelledEventsStopTheirAction() {
		final Veto veto = new Veto();
		Bukkit.getPluginManager().registerEvents(veto, WoodRPG.getPlugin(WoodRPG.class));
		veto.vetoed.add(CharacterSelectEvent.class);
		// With CharacterSelectEvent cancelled, picking slot 11 creates no character.
		assertFalse(run("join Vic", "Vic /class", "Vic click 11").contains("created"));
		veto.vetoed.add(ClassSelectEvent.class);
		veto.vetoed.remove(CharacterSelectEvent.class);
		final PlayerData data = PlayerData.loadedPlayerData.get(host.player("Vic"));
		// The clicks reach the class choice, but with ClassSelectEvent cancelled character 1 keeps
		// no class.
		run("Vic click 11", "Vic click 22");
		assertFalse(data.getCharacters().get(1).hasClass());
		veto.vetoed.clear();
		final Characters c = character("Vic", 22);
		final Skill heal = Skill.registeredSkills.get("ExampleHeal");
		// From here each of these five types is cancelled until it is removed.
		veto.vetoed.addAll(List.of(SkillEquipEvent.class, SkillUnequipEvent.class, SkillCooldownEvent.class, SkillExecuteEvent.class, CharacterDeleteEvent.class));
		// A cancelled equip returns false and leaves no skill book in active slot 1.
		assertFalse(c.equipSkill(1, heal, 1, SkillType.ACTIVE));
		assertFalse(c.hasSkillBook(SkillType.ACTIVE, 1));
		veto.vetoed.remove(SkillEquipEvent.class);
		c.equipSkill(1, heal, 1, SkillType.ACTIVE);
		c.equipSkill(1, Skill.registeredSkills.get("ExampleFlameBlade"), 1, SkillType.PASSIVE);
		// Both equips went through with SkillEquipEvent allowed; unequip is still vetoed and
		// returns false.
		assertFalse(c.unequipSkill(host.player("Vic"), 1, SkillType.ACTIVE));
		c.cooldownActiveSkill(1, 100, false);
		// The vetoed cooldown leaves the skill in its book and ready.
		assertTrue(c.hasSkillBook(SkillType.ACTIVE, 1) && !c.isActiveSkillCooldown(1));
		// With SkillExecuteEvent vetoed, the hit shows no fire ticks from the passive
		// ExampleFlameBlade.
		assertFalse(run("spawn ZOMBIE v1 Zed", "Vic attack v1 1", "tick").contains("fire ticks"));
		// CharacterDeleteEvent is still vetoed, so the right click on 11 leaves character 1 with
		// its class.
		run("Vic /class", "Vic click 11 right");
		assertTrue(data.getCharacters().get(1).hasClass());
		veto.vetoed.clear();
	}

	@Test
	void listenerOfAnotherPluginHearsEvents() {
		final Heard heard = new Heard();
		Bukkit.getPluginManager().registerEvents(heard, WoodRPG.getPlugin(WoodRPG.class));
		final Characters c = character("Steve", 22);
		// Clicking the book at inventory 0 and then 10 in the skill menu equips it in active slot
		// 1, giving the equip entry.
		run("op Steve", "Steve /skill get ExampleHeal 1", "Steve /skill", "Steve click inv 0", "Steve click 10", "Steve close",
				"Steve hold IRON_SWORD");
		// Each pattern step is sent as a lowercase command, casting the skill from slot 1.
		for (final SkillPattern step : c.getActiveSkillSettings().get(1).getPattern()) run("Steve " + step.name().toLowerCase());
		// Choosing the empty slot fires CharacterSelectEvent too, before the class is picked.
		assertEquals(List.of("select 1", "class Swordsman", "select 1", "equip ExampleHeal 1", "cooldown 1 100", "cast ExampleHeal"), heard.events);
		run("tick 99");
		// 99 ticks into the 100-tick cooldown no new entry has arrived.
		assertEquals(6, heard.events.size());
		run("tick");
		// The 100th tick ends the cooldown and appends the seventh entry.
		assertEquals("ready 1", heard.events.get(6));
	}
}
