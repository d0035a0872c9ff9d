/*
 * Has no fields or methods and does not extend the Bukkit Event class.
 */
package com.cyreza.woodrpg.api.events.player;

public class StatusResetEvent {
}
