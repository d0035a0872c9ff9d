/*
 * Damages every living entity around the caster, with crit particles over each, using the
 * configured damage capped at the target's current health.
 */
package com.cyreza.woodrpg.powers.special;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.ParticleUtils;
import com.cryptomorin.xseries.XSound;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpinAttack extends SkillPower {
    @SkillPowerAttribute(aliases = {"d"}, convertClass = DataConverter.ConvertType.DOUBLE)
    private double damage = 4;
    @SkillPowerAttribute(aliases = {"r"},convertClass = DataConverter.ConvertType.DOUBLE)
    private double radius = 4;

    public SpinAttack() {
        super("SpinAttack","spinattack");
    }

    @Override
    public void execute(Skill.SkillType skillType, Skill skill, double percentage, int level, Player player) {
        // The box spans radius blocks each way horizontally and one block vertically; the default
        // radius of 4 covers an 8 by 2 by 8 box around the player, and every match is hit with no
        // limit on count.
        List<Entity> entities = player.getNearbyEntities(radius,1,radius).stream().filter(entity -> (entity instanceof LivingEntity)).collect(Collectors.toList());
        XSound.ITEM_FLINTANDSTEEL_USE.playSound(player,1,1);
        ParticleUtils putils = new ParticleUtils();
        for (Entity entity : entities) {
            LivingEntity target = (LivingEntity) entity;
            double health = target.getHealth();
            // With 3 health left and damage 4, dealt becomes 3; with 10 health it stays 4.
            double dealt = (health - damage >= 0) ? damage : health;
            target.damage(dealt,player);
            putils.particle(target.getLocation(),Particle.CRIT,4,0,0.5,0,0);
        }
    }
}
