/*
 * Skill power that gives a potion effect, chosen by name, to living targets. The defaults are SLOW
 * for 40 ticks at amplifier 0, with a SELF targeter and a DAMAGED trigger. Passive skills take
 * their targets from getTarget, and active skills take them from the target list entry for the
 * current targeter. Targets that are not LivingEntity instances are skipped.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.api.manager.SkillTrigger;
import com.cyreza.woodrpg.utils.DataConverter;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ApplyPotion extends SkillPower {

	@SkillPowerAttribute(aliases = {"a", "l", "level"}, convertClass = DataConverter.ConvertType.INTEGER)
	private int amplifier = 0;
	
	@SkillPowerAttribute(aliases = {"effect", "p", "e"}, convertClass = DataConverter.ConvertType.STRING)
	private String potion = "SLOW";
	
	@SkillPowerAttribute(aliases = {"d", "time", "t"}, convertClass = DataConverter.ConvertType.INTEGER)
	private int duration = 40;
	
	public ApplyPotion() {
		super("Potion", "potion");
		setTargeter(SkillTargeter.SELF);
		setTrigger(SkillTrigger.DAMAGED);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player caster) {
		PotionEffectType pot = null;
		try {
			// The name is upper-cased before lookup, so "slow" and "SLOW" both resolve. Any
			// exception during lookup stops the power.
			pot = PotionEffectType.getByName(potion.toUpperCase());
		}catch(Exception e) {return;}
		// unknown effect names yield null
		if(pot == null) return;
		PotionEffect effect = new PotionEffect(pot, duration, amplifier);
		if(type.equals(Skill.SkillType.PASSIVE)) {
			if(getTarget() != null) {
				for(Object e : getTarget()) {
					if(e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;
						// Uses the deprecated force overload, which the annotation on execute
						// allows.
						entity.addPotionEffect(effect, true);
					}
				}
			}
		}else if(type.equals(Skill.SkillType.ACTIVE)) {
			// If the targeter has no entry, this gives null and no effect is applied.
			List<Object> target = getTargetList().get(getTargeter());
			if(target != null) {
				for(Object e : target) {
					if(e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;
						entity.addPotionEffect(effect, true);
					}
				}
			}
		}
	}
}
