/*
 * Teleports targets forward along their own look direction by up to the configured distance and
 * marks the path with happy-villager particles. execute picks the targets by skill type and hands
 * each living one to tp; anything that is not a LivingEntity is skipped.
 */
package com.cyreza.woodrpg.powers.special;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.LocationLocater;
import com.cyreza.woodrpg.utils.ParticleUtils;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Warp extends SkillPower {

    @SkillPowerAttribute(aliases = {"d", "travel"}, convertClass = DataConverter.ConvertType.DOUBLE)
    private double distance = 5;
    public Warp() {
        super("Warp","warp");
    }

    @Override
    public void execute(Skill.SkillType skillType, Skill skill, double percentage, int level, Player player) {
        switch (skillType) {
            // PASSIVE moves every living entity of the current target list.
            case PASSIVE -> {
                if (this.getTarget() != null) {
                    for (Object target : this.getTarget()) {
                        if (target instanceof LivingEntity livingEntity) {
                            tp(livingEntity);
                        }
                    }
                }
            }
            case ACTIVE -> {
                // ACTIVE reads the target list stored under the current targeter and falls back to
                // an empty list, so a missing entry does nothing.
                for (Object target : this.getTargetList().getOrDefault(getTargeter(), List.of())) {
                    if (target instanceof LivingEntity livingEntity) {
                        tp(livingEntity);
                    }
                }
            }
            default -> {
            }
        }
    }

    private void tp(LivingEntity target) {
        Location start = target.getEyeLocation();
        Vector dir = start.getDirection();
        // Points start at the eye and step 0.5 along the direction while below distance: distance
        // 5 gives ten points from 0 to 4.5, so the last is 4.5 out. A distance of zero or less
        // gives an empty list, and the get below then throws IndexOutOfBoundsException.
        List<Location> locations = new LocationLocater(start).getLineLocation(dir, distance, 0.5);
        Location to = locations.get(locations.size()-1);
        ParticleUtils part = new ParticleUtils();
        for (Location loc : locations) {
            part.setLocation(loc);
            part.dotParticle(Particle.VILLAGER_HAPPY,0);
        }
        target.teleport(to);
    }
}
