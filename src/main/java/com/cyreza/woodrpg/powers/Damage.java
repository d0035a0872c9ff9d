/*
 * Skill power that deals a fixed amount of damage to living targets, credited to the caster. The
 * defaults are 2 damage, a TARGET targeter and a DAMAGE trigger. Active skills read the target
 * list entry for the targeter, and passive skills read getTarget. Targets that are not
 * LivingEntity instances are skipped.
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

public class Damage extends SkillPower {

	@SkillPowerAttribute(aliases = {"a", "amt"}, convertClass = DataConverter.ConvertType.INTEGER)
	private double amount = 2;
	
	@SkillPowerAttribute(aliases = {"ia", "ignorearmour", "armour", "armor"}, convertClass = DataConverter.ConvertType.BOOLEAN)
	private boolean ignoreArmor = false;
	
	public Damage() {
		super("Damage", "damage");
		setTargeter(SkillTargeter.TARGET);
		setTrigger(SkillTrigger.DAMAGE);
	}
	
	@Override
	public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player caster) {
		switch(type) {
		case ACTIVE:
			// A missing entry gives an empty list, so nothing is damaged.
			List<Object> targets = getTargetList().getOrDefault(getTargeter(), List.of());
			for(Object t : targets) {
				if(t instanceof LivingEntity) {
					LivingEntity target = (LivingEntity) t;
					// Passing the caster makes it the source of the damage. The amount is not
					// scaled by percentage or level.
					target.damage(amount, caster);
				}
			}
			break;
		case PASSIVE:
			if(getTarget() != null) {
				for(Object t : getTarget()) {
					if(t instanceof LivingEntity) {
						LivingEntity target = (LivingEntity) t;
						target.damage(amount, caster);
					}
				}
			}
			break;
		// Any other skill type does nothing.
		default:
			break;
		}
	}
	
}
