package com.cyreza.woodrpg.utils.nms.NBT_Item;

import com.cyreza.woodrpg.utils.nms.NMSManager;

import org.bukkit.inventory.ItemStack;

/**
 * Base for the per-version NBT editors. It holds the one item they edit: set it with setItem, edit
 * it, then read the changed copy back with getItem.
 */
public abstract class NBTManager {
    private final NMSManager	nmsManager;
    private ItemStack			item	= null;

    public NBTManager(NMSManager nmsManager) {
        this.nmsManager = nmsManager;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    /** Stores the value as an int, double, byte, boolean (byte) or string tag. */
    public abstract void setNbt(String key, Object value);

    public abstract void deleteNbt(String key);

    public abstract String getString(String key);

    public abstract boolean getBoolean(String key);

    public abstract int getInt(String key);

    public abstract double getDouble(String key);

    public abstract byte getByte(String key);

    /** The tag's value, or null for a missing key. */
    public abstract Object get(String key);
}
