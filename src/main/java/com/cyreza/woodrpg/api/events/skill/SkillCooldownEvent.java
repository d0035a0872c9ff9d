/*
 * Cancellable Bukkit event that holds a character's cooldown for one skill type and slot, along
 * with its duration. Besides carrying these values, it can act on the character through
 * cancelCooldown.
 */
package com.cyreza.woodrpg.api.events.skill;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Skill;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkillCooldownEvent extends Event implements Cancellable {

	/*
	 * Carries a skill cooldown; cancelCooldown() cancels it on the character.
	 * duration setter is not available
	 */
	
	private long duration;
	
	public static HandlerList handler = new HandlerList();
	
	private int slot;
	private Characters character;
	private Skill.SkillType type;
	private boolean isCancelled = false;
	
	public SkillCooldownEvent(Characters character, Skill.SkillType type, long duration, int slot) {
		this.character = character;
		this.duration = duration;
		this.type = type;
		this.slot = slot;
	}
	
	/**
	 * Calls the character right away with this event's type and slot. This is separate from
	 * setCancelled, which only flips this event's own flag and leaves the character untouched.
	 */
	public void cancelCooldown() {
		character.cancelCooldown(type, slot);
	}
	
	public long getDuration() {
		return duration;
	}
	
	public Skill.SkillType getType() {
		return type;
	}
	
	public Characters getCharacter() {
		return character;
	}
	
	public int getSlot() {
		return slot;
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

	public static HandlerList getHandlerList() {
		return handler;
	}
	
}
