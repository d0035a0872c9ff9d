/*
 * Bukkit event that carries a character and an exp amount. It has no cancel flag, but a listener
 * can overwrite the amount.
 */
package com.cyreza.woodrpg.api.events.player;

import com.cyreza.woodrpg.api.Characters;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CharacterExpChangeEvent extends Event {
	
	/*
	 * 
	 * This event will be triggered when a Characters have exp changed
	 * 
	 * */
	
	public static HandlerList handler = new HandlerList();
	
	private Characters character;
	private int expAmount;
	
	public CharacterExpChangeEvent(Characters character, int expAmount) {
		this.character = character;
		this.expAmount = expAmount;
	}
	
	/**
	 * Replaces the stored amount, so getExpAmount returns the last value set. For example, an
	 * event built with 50 and then set to 75 reads back 75.
	 */
	public void setExpAmount(int expAmount) {
		this.expAmount = expAmount;
	}
	
	public Characters getCharacter() {
		return character;
	}
	
	public int getExpAmount() {
		return expAmount;
	}

	@Override
	public HandlerList getHandlers() {
		return handler;
	}
	
	public static HandlerList getHandlerList() {
		return handler;
	}

}
