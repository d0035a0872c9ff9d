/*
 * Bukkit event, not cancellable, that carries a skill, its user, its type and a map of named input
 * values. Listeners can edit the map in place or replace it entirely.
 */
package com.cyreza.woodrpg.api.events.skill;

import com.cyreza.woodrpg.api.manager.Skill;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkillPreProcessingExecuteEvent extends Event{
	
	/*
	 * This event will be triggered before skill pre-processing started
	 * inputVariable contains the input variables of the skill, by name.
	 */
	
	private static HandlerList handler = new HandlerList();
	
	private Skill skill;
	private Player user;
	private Skill.SkillType type;
	/**
	 * The constructor always replaces this new empty map with its argument. That argument is
	 * stored by reference, not copied.
	 */
	private HashMap<String,Object> inputVariable = new HashMap<>();

	public SkillPreProcessingExecuteEvent(Skill skill, Player user, Skill.SkillType type, HashMap<String, Object> inputVariable) {
		this.skill = skill;
		this.user = user;
		this.type = type;
		this.inputVariable = inputVariable;
	}
	
	/**
	 * Swaps the stored reference. After this call, a caller that still holds the map it passed in
	 * will not see the new map. Only getInputVariable returns it.
	 */
	public void setInputVariable(HashMap<String,Object> variables) {
		this.inputVariable = variables;
	}
	
	public HashMap<String, Object> getInputVariable() {
		return inputVariable;
	}
	
	public Skill.SkillType getType() {
		return type;
	}
	
	public Player getUser() {
		return user;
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

}
