/*
 * Cancellable Bukkit event for a player raising a skill from its current level to the next one.
 * Besides holding the raw values, the constructor builds one Placeholder for message text. It
 * merges in the character's placeholders, then the skill's placeholders for the target level, then
 * adds three level replacers.
 */
package com.cyreza.woodrpg.api.events.player;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.utils.language.Placeholder;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkillUpgradeEvent extends Event implements Cancellable {

	/*
	 * This event will be triggered before an player trying to upgrade a skill.
	 */

	private Skill skill;
	private Player upgrader;
	private int currentLevel;
	private int nextLevel;
	public static HandlerList handler = new HandlerList();
	private boolean isCancelled = false;
	private Placeholder placeholder = new Placeholder();
	private Characters character;

	public SkillUpgradeEvent(Skill skill, Player upgrader, Characters character, int currentLevel, int nextLevel) {
		this.skill = skill;
		this.upgrader = upgrader;
		this.currentLevel = currentLevel;
		this.nextLevel = nextLevel;
		this.character = character;
		// Merged first, before the skill's level entry. This call requires character to be
		// non-null.
		this.placeholder.merge(character.getPlaceholder());
		// Looks up the entry for nextLevel, falls back to the entry keyed -1, and then to an empty
		// Placeholder. For example, if entries exist only for -1 and 2, nextLevel 3 merges the -1
		// entry. getOrDefault evaluates its fallback argument first, so the -1 lookup runs even
		// when nextLevel is present.
		this.placeholder.merge(skill.getLevelPlaceholder().getOrDefault(nextLevel, skill.getLevelPlaceholder().getOrDefault(-1, new Placeholder())));
		this.placeholder.addReplacer("skill_next_level", nextLevel+"");
		// skill_previous_level and skill_current_level both get currentLevel. With currentLevel 2
		// and nextLevel 3, the three replacers read 3, 2 and 2.
		this.placeholder.addReplacer("skill_previous_level", currentLevel+"");
		this.placeholder.addReplacer("skill_current_level", currentLevel+"");
	}
	
	public Placeholder getPlaceholder() {
		return placeholder;
	}
	
	public Characters getCharacter() {
		return character;
	}

	public int getNextLevel() {
		return nextLevel;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public Player getUpgrader() {
		return upgrader;
	}

	public Skill getSkill() {
		return skill;
	}

	@Override
	public HandlerList getHandlers() {
		return handler;
	}

	public static HandlerList getHandlerList() {
		return handler;
	}

	@Override
	public boolean isCancelled() {
		return isCancelled;
	}

	@Override
	public void setCancelled(boolean b) {
		isCancelled = b;
	}

}
