/*
 * Spawns one arrow from the eye location of each living-entity target, aimed along that entity's
 * view direction. Passive runs take targets from getTarget(). Active runs take them from the list
 * stored for the current targeter, which defaults to SELF. Both branches shoot the same way, and
 * targets that are not LivingEntity are ignored. Arrow speed and spread come from the annotated
 * attributes and are passed straight to World.spawnArrow.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.utils.DataConverter;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ShootArrow extends SkillPower {

    /**
     * The speed argument of World.spawnArrow, defaulting to 2.
     */
    @SkillPowerAttribute(convertClass = DataConverter.ConvertType.FLOAT, aliases = {"velocity", "v"})
    private float speed = 2f;

    /**
     * The spread argument of World.spawnArrow. A value of 0 gives no random deviation, so the
     * arrow flies along the view direction.
     */
    @SkillPowerAttribute(aliases = {"s", "accuracy", "a"}, convertClass = DataConverter.ConvertType.FLOAT)
    private float spread = 0f;

    public ShootArrow() {
        super("ShootArrow", "arrow");
        this.setTargeter(SkillTargeter.SELF);
    }

    @Override
    public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player player) {

        switch (type) {
            case PASSIVE:
                List<Object> targets = getTarget();

                for (Object target : targets) {
                    if (target instanceof LivingEntity) {

                        LivingEntity entity = (LivingEntity) target;

                        // The direction is the unit vector from the entity's current yaw and
                        // pitch, so the arrow follows where the entity is looking.
                        Vector direction = entity.getEyeLocation().getDirection().clone();

                        entity.getWorld().spawnArrow(entity.getEyeLocation(), direction, speed, spread);

                    }
                }
                break;
            case ACTIVE:

                // A missing entry for the targeter gives an empty list, so no arrows are spawned.
                List<Object> targetList = getTargetList().getOrDefault(getTargeter(), List.of());

                for (Object target : targetList) {
                    if (target instanceof LivingEntity) {

                        LivingEntity entity = (LivingEntity) target;

                        Vector direction = entity.getEyeLocation().getDirection().clone();

                        entity.getWorld().spawnArrow(entity.getEyeLocation(), direction, speed, spread);

                    }
                }
                break;
        }
    }
}
