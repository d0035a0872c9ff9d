/*
 * Cancellable Bukkit event that bundles a skill run's type, executing player, character, skill,
 * slot and skill level. All of these are fixed in the constructor, so every listener reads the
 * same values.
 */
package com.cyreza.woodrpg.api.events.skill;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Skill;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkillExecuteEvent extends Event implements Cancellable {

	public static final HandlerList handler = new HandlerList();

	/*
	 * This event will be triggered before a skill executes.
	 * It carries player's entity and Characters instants, so it's able to
	 * perform damage calculation part in different listeners
	 */
	private Skill.SkillType type;
	private Player executor;
	private Characters character;
	private Skill skill;
	private boolean isCancelled = false;
	private int slot;
	/**
	 * The constructor always replaces the 0 initializer, so a level of 0 appears only when the
	 * caller passes 0.
	 */
	private int skillLevel=0;

	public SkillExecuteEvent(Skill.SkillType type, Player executor, Characters character, Skill skill, int slot,
			int skillLevel) {
		this.type = type;
		this.executor = executor;
		this.character = character;
		this.skill = skill;
		this.slot = slot;
		this.skillLevel = skillLevel;
	}
	
	public int getSkillLevel() {
		return skillLevel;
	}
	
	public int getSlot() {
		return slot;
	}

	public Skill.SkillType getType() {
		return type;
	}

	public Skill getSkill() {
		return skill;
	}

	public Characters getCharacter() {
		return character;
	}

	public Player getExecutor() {
		return executor;
	}

	@Override
	public boolean isCancelled() {
		return isCancelled;
	}

	/**
	 * Only sets the flag on this object. The event itself takes no action on the skill, the
	 * character or the player.
	 */
	@Override
	public void setCancelled(boolean b) {
		isCancelled = b;
	}

	@Override
	public HandlerList getHandlers() {
		return handler;
	}

	/**
	 * Static accessor that Bukkit requires to find the handler list shared by all instances.
	 */
	public static HandlerList getHandlerList() {
		return handler;
	}
}
