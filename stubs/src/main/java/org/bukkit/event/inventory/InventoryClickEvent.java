/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A player clicked a slot of an inventory (simplified: no InventoryView). */
public class InventoryClickEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final HumanEntity who;
	private final Inventory clicked;
	private final int slot;
	private final ClickType click;
	private final ItemStack cursor;
	private boolean cancelled;

	public InventoryClickEvent(final HumanEntity who, final Inventory clicked, final int slot, final ClickType click, final ItemStack cursor) {
		this.who = who;
		this.clicked = clicked;
		this.slot = slot;
		this.click = click;
		this.cursor = cursor;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	/** The inventory clicked, or null for a click outside the window. */
	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public ClickType getClick() {
		return click;
	}

	/** The stack on the cursor when the slot was clicked. */
	public ItemStack getCursor() {
		return cursor;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(final boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
