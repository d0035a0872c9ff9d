/*
 * Cancellable Bukkit event for removing a skill from a character's slot. It has the same fields as
 * the equip event (slot, skill level and skill), all fixed in the constructor.
 */
package com.cyreza.woodrpg.api.events.player;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Skill;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkillUnequipEvent extends Event implements Cancellable {

	/*
	 * This event will be triggered before unequip skill.
	 */

	public static final HandlerList handler = new HandlerList();
	/**
	 * False until a listener calls setCancelled(true). This flag is the only mutable state in the
	 * event.
	 */
	private boolean isCancelled = false;
	private Characters character;
	private int skillSlot;
	private int skillLevel;
	private Skill skill;

	public SkillUnequipEvent(Characters character, int skillSlot, int skillLevel, Skill skill) {
		this.character = character;
		this.skillSlot = skillSlot;
		this.skillLevel = skillLevel;
		this.skill = skill;
	}

	public Skill getSkill() {
		return skill;
	}

	public int getSkillSlot() {
		return skillSlot;
	}

	public int getSkillLevel() {
		return skillLevel;
	}

	public Characters getCharacter() {
		return character;
	}

	@Override
	public boolean isCancelled() {
		return isCancelled;
	}

	@Override
	public void setCancelled(boolean b) {
		isCancelled = b;
	}

	@Override
	public HandlerList getHandlers() {
		return handler;
	}

	/**
	 * Static entry point that Bukkit uses to register listeners. Every instance returns this same
	 * list from getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handler;
	}

}
