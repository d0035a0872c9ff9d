/*
 * Strikes up to a set number of living entities in a small box two blocks ahead of the caster's
 * eyes. Each one is hit at once, then hit again one second later with knockback. The annotated
 * fields hold the configurable damage, knockback and count that execute reads. One-element arrays
 * carry health and damage into the scheduled lambda so it can reassign them.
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

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SmackCharge extends SkillPower {

    @SkillPowerAttribute(aliases = {"d"},convertClass = DataConverter.ConvertType.DOUBLE)
    private double damage = 4;
    @SkillPowerAttribute(aliases = {"knock","kb"},convertClass = DataConverter.ConvertType.DOUBLE)
    private double knockback = 2;
    @SkillPowerAttribute(aliases = {"maxentity","entity","a","e"},convertClass = DataConverter.ConvertType.INTEGER)
    private int amount = 3;
    public SmackCharge() {
        super("SmackCharge","smackcharge");
    }

    @Override
    public void execute(Skill.SkillType skillType, Skill skill, double percentage, int level, Player player) {
        Location start = player.getEyeLocation().clone();
        // The box centre sits two blocks along the look direction, and getNearbyEntities with
        // half-extents 1.5, 1, 1.5 searches a 3 by 2 by 3 box around it.
        Location center = start.clone().add(start.getDirection().clone().multiply(2));
        int count = 0;
        List<Entity> entities = center.getWorld().getNearbyEntities(center,1.5,1,1.5).stream().filter(entity -> (entity instanceof LivingEntity)).collect(Collectors.toList());
        entities.remove(player);
        ParticleUtils putils = new ParticleUtils(center);
        XSound.ENTITY_ZOMBIE_BREAK_WOODEN_DOOR.playSound(start,1,1);
        putils.dotParticle(Particle.EXPLOSION_LARGE,0);
        for (Entity entity : entities) {
            // Entities are taken in list order; with amount 3 and five entities found, only the
            // first three are struck.
            if (count>=amount)break;
            count += 1;
            LivingEntity target = (LivingEntity) entity;
            final double[] health = new double[1];
            final double[] dealt = new double[1];
            // The knockback vector is fixed at cast time from the caster's look direction scaled
            // by knockback, so the delayed push follows where the caster looked then.
            Vector direction = start.getDirection().clone().multiply(knockback);
            health[0] = target.getHealth();
            // Damage is capped at current health: with 6 health and damage 4 the first hit deals
            // 4, and the later hit re-reads the remaining 2 and deals 2.
            dealt[0] = (health[0] - damage >= 0) ? damage : health[0];
            target.damage(dealt[0],player);
            // second hit and knockback one second later
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                health[0] = target.getHealth();
                dealt[0] = (health[0] - damage >= 0) ? damage : health[0];
                target.damage(dealt[0],player);
                target.setVelocity(direction);
                putils.particle(target.getLocation(), Particle.EXPLOSION_LARGE, 1,0,0.5,0,0);
            },20);

        }
    }
}
