/*
 * Plays a configured sound at each target's position: a living entity's location, or the target
 * itself when it is a Location. Other kinds of target are skipped. In passive runs the targets
 * come from getTarget(). In active runs they come from the getTargetList() entry for the current
 * targeter. The sound name, volume and pitch are set through SkillPowerAttribute fields under the
 * aliases listed on each one.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cryptomorin.xseries.XSound;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class PlaySound extends SkillPower {

    /**
     * Passed unchanged to XSound.playSound for every target.
     */
    @SkillPowerAttribute(aliases = {"v"}, convertClass = DataConverter.ConvertType.FLOAT)
    private float volume = 1;

    /**
     * The "level" and "l" aliases also set this pitch value, not a skill level.
     */
    @SkillPowerAttribute(aliases = {"p","level", "l"}, convertClass = DataConverter.ConvertType.FLOAT)
    private float pitch = 1;

    @SkillPowerAttribute(aliases = {"s", "type", "t"})
    private String sound = "ENTITY_EXPERIENCE_ORB_PICKUP";

    public PlaySound() {
        super("PlaySound", "sound");
    }

    @Override
    public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player player) {

        // Fails fast if the configured name is not a valid Bukkit sound
        Sound.valueOf(sound.toUpperCase());

        if (type.equals(Skill.SkillType.PASSIVE)) {

            for (Object target : getTarget()) {
                if (target instanceof LivingEntity) {

                    LivingEntity entity = (LivingEntity) target;

                    Location location = entity.getLocation();

                    // matchXSound returns an Optional, so get() throws when no XSound matches the
                    // name. This branch repeats the lookup for each target.
                    XSound.matchXSound(sound).get().playSound(location, volume, pitch);

                } else if (target instanceof Location) {

                    Location location = (Location) target;

                    XSound.matchXSound(sound).get().playSound(location, volume, pitch);
                }

            }

        } else if (type.equals(Skill.SkillType.ACTIVE)) {

            // When there is no entry for the current targeter, the list is empty and no sound
            // plays.
            List<Object> targets = getTargetList().getOrDefault(getTargeter(), List.of());

            // This local shadows the field, which is why the name is read through this.sound. The
            // lookup runs once for the whole loop.
            XSound sound = XSound.matchXSound(this.sound).get();

            for (Object target : targets) {
                if (target instanceof LivingEntity) {

                    LivingEntity entity = (LivingEntity) target;

                    Location location = entity.getLocation();

                    sound.playSound(location, volume, pitch);

                } else if (target instanceof Location) {

                    Location location = (Location) target;

                    sound.playSound(location, volume, pitch);

                }
            }
        }
    }
}
