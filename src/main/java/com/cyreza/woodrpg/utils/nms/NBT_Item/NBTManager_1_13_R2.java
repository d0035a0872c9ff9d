/*
 * Gives typed access to custom NBT keys on the item held by the base NBTManager, through the 1.13
 * R2 server classes. Each call copies the Bukkit item into a server ItemStack and works on its tag
 * compound, or on a fresh empty compound when the item has none. Only setNbt, and deleteNbt when
 * it finds its key, store a rebuilt Bukkit copy through setItem; the getters change nothing.
 */
package com.cyreza.woodrpg.utils.nms.NBT_Item;

import com.cyreza.woodrpg.utils.nms.NMSManager;

import net.minecraft.server.v1_13_R2.NBTBase;
import net.minecraft.server.v1_13_R2.NBTTagCompound;
import net.minecraft.server.v1_13_R2.NBTTagDouble;
import net.minecraft.server.v1_13_R2.NBTTagInt;
import net.minecraft.server.v1_13_R2.NBTTagString;

import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;

public class NBTManager_1_13_R2 extends NBTManager {

    public NBTManager_1_13_R2(NMSManager nmsManager){
        super(nmsManager);
    }

    /**
     * The branch follows the value's class: Integer, Double and Byte keep their type, and Boolean
     * goes through parseBoolean of its own text. Every other object is stored as a string, so a
     * Short 3 is stored as the text "3".
     */
    @Override
    public void setNbt(String key, Object value) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());

        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }
        if (value instanceof Integer) {
            compound.setInt(key, (Integer)value);
        } else if (value instanceof Double) {
            compound.setDouble(key, (Double) value);
        }else if (value instanceof Byte) {
            compound.setByte(key,(Byte) value);
        }else if (value instanceof Boolean) {
            compound.setBoolean(key,Boolean.parseBoolean(value.toString()));
        }
        else {
            compound.setString(key, value.toString());
        }

        // Needed for an item that had no tag, whose new compound would otherwise stay detached.
        nmsItem.setTag(compound);

        // The server copy is dropped after this call, so setItem must receive the rebuilt item for
        // the change to last.
        setItem(CraftItemStack.asBukkitCopy(nmsItem));
    }

    @Override
    public void deleteNbt(String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());
        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }

        // Deleting a key that isn't there does nothing and leaves the stored item unchanged.
        if(compound.hasKey(key)){
            compound.remove(key);
            nmsItem.setTag(compound);
            setItem(CraftItemStack.asBukkitCopy(nmsItem));
        }
    }

    @Override
    public String getString(String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());
        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }

        if(compound.hasKey(key)){
            return compound.getString(key);
        }
        else{
            return null;
        }
    }

    @Override
    public boolean getBoolean(String key) {

        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());
        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }

        // A key set to true by setNbt holds the byte 1, which getBoolean reads back as true; no
        // tag or no key gives false.
        if(compound.hasKey(key)){
            return compound.getBoolean(key);
        }
        else{
            return false;
        }
    }

    @Override
    public int getInt(String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());
        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }

        if(compound.hasKey(key)){
            return compound.getInt(key);
        }
        else{
            return 0;
        }
    }

    @Override
    public double getDouble(String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());
        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }

        if(compound.hasKey(key)){
            return compound.getDouble(key);
        }
        else{
            return 0;
        }
    }

    @Override
    public byte getByte(String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());
        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }

        if(compound.hasKey(key)){
            return compound.getByte(key);
        }
        else{
            return 0;
        }
    }

    @Override
    public Object get(String key) {


        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(getItem());
        NBTTagCompound compound;
        if(nmsItem.hasTag()){
            compound = nmsItem.getTag();
        }
        else {
            compound = new NBTTagCompound();
        }

        if(compound.hasKey(key)){

            // The tag object is fetched only to test its class; the value itself is read with the
            // matching typed getter and autoboxed.
            NBTBase nbtBase = compound.get(key);

            if(nbtBase instanceof NBTTagDouble){
                return compound.getDouble(key);
            }
            else if(nbtBase instanceof NBTTagInt){
                return compound.getInt(key);
            }
            else if(nbtBase instanceof net.minecraft.server.v1_13_R2.NBTTagByte){
                return compound.getByte(key);
            }
            else if(nbtBase instanceof NBTTagString){
                return compound.getString(key);
            }
            else{
                // Tag types with no branch here, such as long, float, short, list or compound,
                // give null even though the key exists.
                return null;
            }
        }
        else {
            return null;
        }
    }
}
