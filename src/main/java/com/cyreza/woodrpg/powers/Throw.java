/*
 * Launches each entity target straight up by setting its velocity to (0, velocity, 0). Passive
 * runs read getTarget(), after a null check. Active runs read the list stored for the current
 * targeter and fall back to an empty list. Targets that are not entities are skipped.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.utils.DataConverter;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Throw extends SkillPower {

    /**
     * Used as the vertical component of the new velocity. A negative value pushes the entity
     * downward instead.
     */
    @SkillPowerAttribute(aliases = {"v"}, convertClass = DataConverter.ConvertType.DOUBLE)
    private double velocity = 1;

    public Throw() {
        super("Throw", "throw");
    }

    @Override
    public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player player) {

        switch (type) {
            case PASSIVE:
                // getTarget() is called twice: once for this check and once for the loop.
                if (getTarget() != null) {
                    for (Object object : getTarget()) {

                        if (object instanceof Entity) {
                            throwEntity((Entity) object, velocity);
                        }

                    }
                }
                break;
            case ACTIVE:
                // A missing entry gives an empty list, so nothing is thrown.
                List<Object> targetList = getTargetList().getOrDefault(getTargeter(), List.of());
                for (Object object : targetList) {
                    if (object instanceof Entity) {
                        throwEntity((Entity) object, velocity);
                    }
                }
                break;
        }
    }

    private void throwEntity(Entity entity, double amount) {
        // The whole velocity is replaced rather than added to, so any horizontal momentum the
        // entity had is set to zero.
        entity.setVelocity(new Vector(0, amount, 0));
    }
}
