/*
 * Bukkit event that carries a player's data and the character it concerns, with a cancel flag that
 * listeners can set. Both references are fixed in the constructor and are only read after that.
 */
package com.cyreza.woodrpg.api.events.player;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CharacterDeleteEvent extends Event implements Cancellable {

	/*
	 * This event will be triggered before character deleted
	 */

	public static final HandlerList handler = new HandlerList();

	private PlayerData playerData;
	private Characters character;
	/**
	 * Starts false, so the event counts as not cancelled until a listener calls
	 * setCancelled(true). A later listener can set it back to false.
	 */
	private boolean isCancelled = false;

	public CharacterDeleteEvent(PlayerData playerData, Characters character) {
		this.playerData = playerData;
		this.character = character;
	}

	public PlayerData getPlayerData() {
		return playerData;
	}
	
	public Characters getCharacter() {
		return character;
	}
	
	public HandlerList getHandlers() {
		return handler;
	}
	
	/**
	 * Bukkit looks up this static method when it registers listeners. It returns the same list as
	 * getHandlers, so every instance of this class shares one list.
	 */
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
