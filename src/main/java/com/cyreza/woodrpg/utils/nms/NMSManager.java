/*
 * Picks the action bar and NBT helpers that match the running server version. The version text,
 * read from the CraftBukkit package name, is matched against VersionString. Each getter builds its
 * helper on the first call, passing in this manager, and returns the same cached instance after
 * that. The plugin given to the constructor is the one that ActionBarManager schedules its
 * repeating messages on.
 */
package com.cyreza.woodrpg.utils.nms;

import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBarManager;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_10_R1;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_11_R1;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_12_R1;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_13_R1;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_13_R2;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_14_R1;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_8_R1;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_8_R2;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_8_R3;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_9_R1;
import com.cyreza.woodrpg.utils.nms.ActionBar.ActionBar_v1_9_R2;
import com.cyreza.woodrpg.utils.nms.NBT_Item.NBTManager;
import com.cyreza.woodrpg.utils.nms.NBT_Item.NBTManager_1_12_R1;
import com.cyreza.woodrpg.utils.nms.NBT_Item.NBTManager_1_13_R1;
import com.cyreza.woodrpg.utils.nms.NBT_Item.NBTManager_1_13_R2;
import com.cyreza.woodrpg.utils.nms.NBT_Item.NBTManager_1_14_R1;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class NMSManager {

    // e.g. "v1_12_R1", taken from the CraftBukkit server package name
    private String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    /**
     * Both helpers are created lazily by their getters and cached here.
     */
    private NBTManager nbtManager = null;
    private ActionBarManager actionBarManager = null;

    private JavaPlugin plugin = null;

    public NMSManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public JavaPlugin getPlugin(){return plugin;}

    /**
     * Versions 1.8 R1 through 1.14 R1 each get their own action bar class. On v1_14_R2, the only
     * enum value with no case, the switch sets nothing and null is returned, and each later call
     * runs the switch again.
     */
    public ActionBarManager getActionBarManager() {
        if (actionBarManager == null) {
            // valueOf throws IllegalArgumentException when the server's version text matches none
            // of the enum names.
            switch (VersionString.valueOf(getVersion())) {
                case v1_8_R1:
                    actionBarManager = new ActionBar_v1_8_R1(this);
                    break;
                case v1_8_R2:
                    actionBarManager = new ActionBar_v1_8_R2(this);
                    break;
                case v1_8_R3:
                    actionBarManager = new ActionBar_v1_8_R3(this);
                    break;
                case v1_9_R1:
                    actionBarManager = new ActionBar_v1_9_R1(this);
                    break;
                case v1_9_R2:
                    actionBarManager = new ActionBar_v1_9_R2(this);
                    break;
                case v1_10_R1:
                    actionBarManager = new ActionBar_v1_10_R1(this);
                    break;
                case v1_11_R1:
                    actionBarManager = new ActionBar_v1_11_R1(this);
                    break;
                case v1_12_R1:
                    actionBarManager = new ActionBar_v1_12_R1(this);
                    break;
                case v1_13_R1:
                    actionBarManager = new ActionBar_v1_13_R1(this);
                    break;
                case v1_13_R2:
                    actionBarManager = new ActionBar_v1_13_R2(this);
                    break;
                case v1_14_R1:
                    actionBarManager = new ActionBar_v1_14_R1(this);
                    break;
            }
        }

        return actionBarManager;
    }

    /**
     * Only 1.12 R1, 1.13 R1, 1.13 R2 and 1.14 R1 have NBT managers here. On the other listed
     * versions this returns null, so callers must check the result before using it.
     */
    public NBTManager getNbtManager() {
        if (nbtManager == null) {
            switch (VersionString.valueOf(getVersion())) {
                case v1_12_R1:
                    nbtManager = new NBTManager_1_12_R1(this);
                    break;
                case v1_13_R1:
                    nbtManager = new NBTManager_1_13_R1(this);
                    break;
                case v1_13_R2:
                    nbtManager = new NBTManager_1_13_R2(this);
                    break;
                case v1_14_R1:
                    nbtManager = new NBTManager_1_14_R1(this);
                    break;
            }
        }
        return nbtManager;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The constant names must match the package version text exactly, because valueOf looks them
     * up by name; for example "v1_12_R1" maps to v1_12_R1.
     */
    private enum VersionString{
        v1_8_R1, v1_8_R2, v1_8_R3,
        v1_9_R1, v1_9_R2,
        v1_10_R1,
        v1_11_R1,
        v1_12_R1,
        v1_13_R1, v1_13_R2,
        v1_14_R1, v1_14_R2

    }

}
