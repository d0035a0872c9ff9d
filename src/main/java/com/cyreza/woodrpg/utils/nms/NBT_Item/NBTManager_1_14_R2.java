/*
 * Provides the NBT methods for 1.14 R2 without touching any item: both writers return at once, and
 * the getters give null, false or 0 for every key.
 */
package com.cyreza.woodrpg.utils.nms.NBT_Item;

import com.cyreza.woodrpg.utils.nms.NMSManager;

public class NBTManager_1_14_R2 extends NBTManager {

    public NBTManager_1_14_R2(NMSManager nmsManager) {
        super(nmsManager);
    }

    @Override
    public void setNbt(String key, Object value) {

    }

    @Override
    public void deleteNbt(String key) {

    }


    @Override
    public String getString(String key){
        return null;
    }

    @Override
    public boolean getBoolean(String key) {
        return false;
    }

    @Override
    public int getInt(String key) {
        return 0;
    }

    @Override
    public double getDouble(String key){
        return 0;
    }

    @Override
    public byte getByte(String key){
        return 0;
    }

    @Override
    public Object get(String key) {
        return null;
    }
}
