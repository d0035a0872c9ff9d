/*
 * Cancellable Bukkit event that names a character, a skill type and a slot. It has no duration and
 * no method that acts on the character, so it only carries these values and the cancel flag.
 */
package com.cyreza.woodrpg.api.events.skill;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Skill;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkillCooldownDoneEvent extends Event implements Cancellable {

	/*
	 * This event will be called when skill cooldown is done
	 */

	public static HandlerList handler = new HandlerList();
	/**
	 * The slot together with the type points to one cooldown. This is the same pair that
	 * SkillCooldownEvent passes to the character's cancelCooldown.
	 */
	private int slot;
	private Characters character;
	private Skill.SkillType type;
	private boolean isCancelled = false;

	public SkillCooldownDoneEvent(Characters character, Skill.SkillType type, int slot) {
		this.character = character;
		this.type = type;
		this.slot = slot;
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
