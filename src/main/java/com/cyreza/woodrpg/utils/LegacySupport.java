/*
 * Groups version-dependent calls behind one object: an action bar sender through an NMSManager and
 * a main-hand item lookup for a stored player. The server version is copied from DataConverter
 * once at construction, and setPlayer must be called before getMainHandItem.
 */
package com.cyreza.woodrpg.utils;

import com.cyreza.woodrpg.utils.nms.NMSManager;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * this class here for backup to support legacy version
 **/
public class LegacySupport {
    private JavaPlugin plugin = null;
    private DataConverter.VersionMatcher version = null;
    private Player player = null;
    private NMSManager nmsManager = null;


    public LegacySupport(JavaPlugin plugin, NMSManager nms) {
        this.plugin = plugin;
        this.version = DataConverter.version;
        nmsManager = nms;
        // A missing manager is built from the plugin; if both are null, nmsManager stays null and
        // sendActionBar does nothing.
        if (nms == null && plugin != null)nmsManager = new NMSManager(this.plugin);
    }

    public NMSManager getNmsManager() {
        return nmsManager;
    }

    public void sendActionBar(String message, Player player) {
        if (getNmsManager() != null) {
            getNmsManager().getActionBarManager().sendMessage(player,message);
        }
    }


    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getMainHandItem() {
        try {
            // Versions listed in oldVersion use getItemInHand. Any exception, such as one from a
            // null player, is printed and null is returned.
            return (DataConverter.VersionMatcher.oldVersion.contains(version)) ? getPlayer().getEquipment().getItemInHand() : getPlayer().getEquipment().getItemInMainHand();
        }catch (Exception e) {
            System.out.println("Couldn't retrieve player's main hand item!");
            e.printStackTrace();
            return null;
        }
    }


}
