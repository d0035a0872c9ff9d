/*
 * Teleports the casting player to a point offset from each target. The offset is (x, y, z),
 * optionally turned by the target's yaw. Teleports run in list order, so with several targets the
 * player ends up at the last one. Active runs use only Location targets from the list for the
 * current targeter, which defaults to TARGET. Passive runs accept living entities, using their
 * location, and Locations.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.utils.DataConverter;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Teleport extends SkillPower {

    /**
     * The offset components are added to the target's coordinates by offset().
     */
    @SkillPowerAttribute(convertClass = DataConverter.ConvertType.DOUBLE)
    private double x = 0;

    @SkillPowerAttribute(convertClass = DataConverter.ConvertType.DOUBLE)
    private double y = 0;

    @SkillPowerAttribute(convertClass = DataConverter.ConvertType.DOUBLE)
    private double z = 0;

    /**
     * When false, the yaw is treated as 0 and (x, y, z) is added to the target position unrotated.
     */
    @SkillPowerAttribute(convertClass = DataConverter.ConvertType.BOOLEAN, aliases = {"targetdirection", "ftd", "td"})
    private boolean fromTargetDirection = true;

    public Teleport() {
        super("Teleport", "teleport");
        setTargeter(SkillTargeter.TARGET);
    }

    @Override
    public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player player) {

        if (type.equals(Skill.SkillType.ACTIVE)) {
            List<Object> targets = getTargetList().getOrDefault(getTargeter(), List.of());

            for (Object target : targets) {
                // The active branch ignores entity targets and acts only on Location targets.
                if (target instanceof Location) {
                    Location location = (Location) target;

                    // The player is the one moved, not the target.
                    player.teleport(offset(location));

                }
            }

        } else if (type.equals(Skill.SkillType.PASSIVE)) {

            for (Object target : getTarget()) {
                if (target instanceof LivingEntity) {

                    // Only getLocation() is needed, so the Entity type is enough here.
                    Entity entity = (Entity) target;

                    player.teleport(offset(entity.getLocation()));

                } else if (target instanceof Location) {

                    Location location = (Location) target;

                    player.teleport(offset(location));

                }
            }
        }
    }

    /**
     * The place plus (x, y, z). With fromTargetDirection the offset is turned by the place's yaw,
     * so z points where it faces and x to its side.
     */
    private Location offset(Location location) {
        // Worked example: with yaw 90, cos is 0 and sin is 1. With x=0, y=1, z=2, the added offset
        // becomes (-2, 1, 0).
        double yaw = fromTargetDirection ? Math.toRadians(location.getYaw()) : 0;
        // Location.add changes the Location in place, so the clone keeps the target's own Location
        // unchanged. Pitch is not used, and y is never rotated.
        return location.clone().add(x * Math.cos(yaw) - z * Math.sin(yaw), y, x * Math.sin(yaw) + z * Math.cos(yaw));
    }
}
