/*
 * Checks that the HUD line reaches the action bar at the update rate and stops for a player gone
 * offline, and that the v1_14_R1 NBT editor round-trips tags through setItem and getItem.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.utils.nms.NBT_Item.NBTManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 13 (HUD every 10 ticks) and job 17 / issue 4 (NBT on v1_14_R1). */
class DisplayTest extends HostTestBase {
	@Test
	void hudReachesTheActionBarEveryUpdateTicks() {
		final Characters c = character("Steve", 22);
		run("spawn ZOMBIE z1 Zed", "z1 attack Steve 10");
		// The expected line is built from the health after the hit, so only HUD lines sent after
		// the damage match it.
		final String hud = "[Steve] action bar: HP " + c.getCurrentHealth() + "/" + c.getMaxHealth() + " | MP 50/50\n";
		assertTrue(c.getCurrentHealth() < c.getMaxHealth());
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
		// occurrence; 30 ticks at one update per 10 give 3.
		assertEquals(3, run("tick 30").split(java.util.regex.Pattern.quote(hud), -1).length - 1);
	}

	@Test
	void hudStopsWhenThePlayerHasLeft() {
		character("Quinn", 22);
		host.player("Quinn").setOnline(false);
		assertFalse(run("tick 30").contains("[Quinn] action bar"));
	}

	@Test
	void nbtManagerSetsReadsAndDeletesTags() {
		final NBTManager nbt = WoodRPG.nmsManager.getNbtManager();
		nbt.setItem(new ItemStack(Material.IRON_SWORD));
		nbt.setNbt("s", "text");
		nbt.setNbt("i", 7);
		nbt.setNbt("d", 2.5);
		nbt.setNbt("b", true);
		final ItemStack tagged = nbt.getItem();
		// A fresh item reads null, so the tags live on the item got back, not in the editor.
		nbt.setItem(new ItemStack(Material.IRON_SWORD));
		assertNull(nbt.getString("s"));
		nbt.setItem(tagged);
		assertEquals("text", nbt.getString("s"));
		assertEquals(7, nbt.getInt("i"));
		// get must return an Integer for this to equal the boxed 7.
		assertEquals(7, nbt.get("i"));
		assertEquals(2.5, nbt.getDouble("d"));
		assertTrue(nbt.getBoolean("b"));
		nbt.deleteNbt("s");
		// Deleting s leaves i untouched, as the next line checks.
		assertNull(nbt.get("s"));
		assertEquals(7, nbt.getInt("i"));
	}
}
