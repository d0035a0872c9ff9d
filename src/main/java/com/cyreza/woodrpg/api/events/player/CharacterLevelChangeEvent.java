/*
 * Bukkit event that describes a character's level change as a previous level plus an increment. It
 * cannot be cancelled, and the increment is the only value a listener can change.
 */
package com.cyreza.woodrpg.api.events.player;

import com.cyreza.woodrpg.api.Characters;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CharacterLevelChangeEvent extends Event {

	/**
	 * Private, so other code reaches this one shared list only through getHandlerList or
	 * getHandlers.
	 */
	private static HandlerList handlerList = new HandlerList();

	private int previousLevel;
	private int levelIncrement;
	private Characters character;

	public CharacterLevelChangeEvent(Characters character, int previousLevel, int levelIncrement) {
		super();
		this.character = character;
		this.previousLevel = previousLevel;
		this.levelIncrement = levelIncrement;
	}

	/**
	 * previousLevel stays as built, while the increment can be replaced. getLevelIncrement returns
	 * the last value set.
	 */
	public void setLevelIncrement(int levelIncrement) {
		this.levelIncrement = levelIncrement;
	}

	public Characters getCharacter() {
		return character;
	}

	public int getPreviousLevel() {
		return previousLevel;
	}

	public int getLevelIncrement() {
		return levelIncrement;
	}

	public static HandlerList getHandlerList() {
		return handlerList;
	}

	public HandlerList getHandlers() {
		return handlerList;
	}

}
