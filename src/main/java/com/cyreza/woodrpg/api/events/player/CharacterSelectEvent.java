/*
 * Cancellable Bukkit event that carries the player data, the chosen character and whether that
 * character is new. All three are set once in the constructor and are exposed read-only. The
 * cancel flag is the only state a listener can change.
 */
package com.cyreza.woodrpg.api.events.player;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CharacterSelectEvent extends Event implements Cancellable {

	/*
	 * this event will be triggered before character logged in
	 */

	public static final HandlerList handler = new HandlerList();

	private PlayerData playerData;
	private Characters character;
	private boolean isCancelled = false;
	/**
	 * The constructor always overwrites this false initializer, so the value read back is exactly
	 * what the caller passed.
	 */
	private boolean isNewCharacter = false;

	public CharacterSelectEvent(PlayerData playerData, Characters character, boolean isNewCharacter) {
		this.playerData = playerData;
		this.character = character;
		this.isNewCharacter = isNewCharacter;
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
	 * Static accessor that Bukkit needs to find the shared handler list when it registers
	 * listeners.
	 */
	public static HandlerList getHandlerList() {
		return handler;
	}

	@Override
	public boolean isCancelled() {
		return isCancelled;
	}

	public boolean isNewCharacter() {
		return isNewCharacter;
	}

	@Override
	public void setCancelled(boolean b) {
		isCancelled = b;
	}
}
