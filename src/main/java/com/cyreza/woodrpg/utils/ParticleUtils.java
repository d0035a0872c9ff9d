/*
 * Spawns particle effects at an anchor point, which is a fixed Location if one is set and
 * otherwise the current location of a set Entity. Most display methods resolve this anchor, return
 * silently when neither is set, and spawn nothing when the version from DataConverter is in the
 * old-version group. Redstone dust uses a different spawn call for each version group it
 * recognises. A LocationLocater is built once from the anchor and then reused.
 */
package com.cyreza.woodrpg.utils;

import javax.annotation.Nonnull;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class ParticleUtils {

    private Location location = null;
    private Entity entity = null;
    private LocationLocater locater = null;

    /**
     * Read from the static DataConverter.version when the object is built, so every version check
     * in this object uses that one value.
     */
    private DataConverter.VersionMatcher version = DataConverter.version;

    public ParticleUtils(Location location) {
        this.location = location;
    }

    public ParticleUtils(Entity entity) {
        this.entity = entity;
    }

    public ParticleUtils() {
    }

    public void particle(@Nonnull Location loc, @Nonnull Particle particle, int count, double offsetX,
                         double offsetY, double offsetZ, double speed ) {
        // Versions in the old group get no particle at all; the call simply does nothing.
        if (!DataConverter.VersionMatcher.oldVersion.contains(version)) {
            loc.getWorld().spawnParticle(particle, loc, count, offsetX, offsetY, offsetZ, speed);
        }
    }

    public void particle(@Nonnull Particle particle, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        particle(getLocationPoint(), particle, count, offsetX, offsetY, offsetZ, speed);
    }

    /**
     * A single particle with zero spread; the int speed is widened to the double parameter.
     */
    public void dotParticle(Particle particle,int speed){
        particle(particle,1,0,0,0,speed);
    }

    public void dotParticle(Particle particle ,int speed,double offsetX, double offsetY, double offsetZ){
        particle(particle,1,offsetX,offsetY,offsetZ,speed);
    }

    /**
     * note particle
     */
    public void showNoteParticle(int amount,int note, int octave,int transpose){
        Location loc = (getLocation() != null ? getLocation() :
                (getEntity() != null ? getEntity().getLocation() : null ));
        if (loc == null)
        {
            return;
        }
        // Only transpose is divided by 24, so note 5, octave 1 and transpose 12 give 5 + 1 + 0.5 =
        // 6.5.
        double offsetX = note + octave + transpose / 24.0;
        if (!DataConverter.VersionMatcher.oldVersion.contains(getVersion())) {
            loc.getWorld().spawnParticle(Particle.NOTE, loc, amount, offsetX, 0, 0, 1);
        }

    }

    /**
     * 显示药水粒子特效
     * @param amount 粒子总量
     * @param offsetX 【0 - 255】
     * @param offsetY 【0 - 255】
     * @param offsetZ 【0 - 255】
     * @param speed 粒子出现特效
     */
    public void showSpellParticle(int amount,int offsetX,int offsetY,int offsetZ, double speed){
        Location loc = (getLocation() != null ? getLocation() :
                (getEntity() != null ? getEntity().getLocation() : null ));
        if (loc == null)
        {
            return;
        }
        // Scales each 0–255 channel into 0–1, so 255 becomes 1.0 and 128 becomes about 0.502.
        double mRed = offsetX / 255.0;
        double mGreen = offsetY / 255.0;
        double mBlue = offsetZ / 255.0;
        if (!DataConverter.VersionMatcher.oldVersion.contains(getVersion())) {
            loc.getWorld().spawnParticle(Particle.SPELL_MOB, loc, amount,mRed,mGreen,mBlue,speed);
        }
    }

    /**
     *
     * @param count 数量
     * @param blockMaterial 破坏的方块材料
     */
    public void showBlockCrack(int count,Material blockMaterial){

    }

    /**
     * offsetZ is the dust size in the DustOptions branch and the extra speed argument in the teen
     * branch.
     */
    public void showRedstoneDust(int count,int red,int green,int blue,float offsetZ ){
        Location loc = getLocationPoint();
        if (loc == null)
        {
            return;
        }
        // A version that is neither old, nor in the new group (outside 1.13 R1), nor in the teen
        // group falls through both branches and spawns nothing.
        if (!DataConverter.VersionMatcher.oldVersion.contains(getVersion())) {
            // new versions other than 1.13 R1 use DustOptions
            if (DataConverter.VersionMatcher.newVersion.contains(getVersion()) && !getVersion().equals(DataConverter.VersionMatcher.v1_13_R1)){
                Particle.DustOptions options = new Particle.DustOptions(Color.fromRGB(red,green,blue),offsetZ);
                loc.getWorld().spawnParticle(Particle.REDSTONE,loc,count,options);
                return;
            }
            // teen version
            if (DataConverter.VersionMatcher.teenVersion.contains(getVersion())){
                // Count 0 makes the offsets act as colour values rather than spread, so the RGB
                // values are scaled to 0–1 and exactly one dust particle shows.
                loc.getWorld().spawnParticle(Particle.REDSTONE,loc,0,red/255.0,green/255.0,blue/255.0,offsetZ);
                return;
            }

        }
    }

    public void showItemCrack(int count,ItemStack itemStack ){
        // The anchor is resolved again on each call, so with an entity anchor each call reads the
        // entity's location at that moment.
        if (getLocationPoint() == null) return;
        if (!DataConverter.VersionMatcher.oldVersion.contains(getVersion())) {
            getLocationPoint().getWorld().spawnParticle(Particle.ITEM_CRACK,getLocationPoint(),count,itemStack);
        }
    }

    public void showFallingDust(int count,Material material){

    }

    /**
     * The locater is built from the anchor at the first call and cached. Later calls to
     * setLocation or setEntity do not rebuild it.
     */
    public LocationLocater getLocater(){
        if (getLocationPoint() == null) return null;
        if (locater == null) locater = new LocationLocater(getLocationPoint());
        return locater;
    }

    /**
     * A set location takes precedence over a set entity. The result is null only when both are
     * unset.
     */
    public Location getLocationPoint(){
        return (getLocation() != null ? getLocation() :
                (getEntity() != null ? getEntity().getLocation() : null ));
    }

    public DataConverter.VersionMatcher getVersion() {
        return version;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Location getLocation() {
        return location;
    }

    public Entity getEntity() {
        return entity;
    }
}
