/*
 * Skill power that sets living targets on fire for a time scaled by the skill's percentage. The
 * defaults are 100 ticks, a TARGET targeter and a DAMAGE trigger. Active skills read the target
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

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Burn extends SkillPower {

	@SkillPowerAttribute(aliases = {"d", "dur"}, convertClass = DataConverter.ConvertType.INTEGER)
	private int duration = 100;
	
	public Burn() {
		super("Burn", "burn");
		setTrigger(SkillTrigger.DAMAGE);
		setTargeter(SkillTargeter.TARGET);
	}
	
	@Override
	public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player caster) {
		// Shadows the field with the scaled value. For example, 100 ticks at 0.5 gives 50, and
		// 0.333 gives Math.round(33.3) = 33.
		final int duration = (int) Math.round(this.duration * percentage);
		if(type.equals(Skill.SkillType.ACTIVE)) {
			// A missing entry becomes an empty list, so nothing burns; the copy is what gets
			// iterated.
			List<Object> targets = new ArrayList<Object>(getTargetList().getOrDefault(getTargeter(), List.of()));
			for(Object t : targets) {
				if(t instanceof LivingEntity) {
					LivingEntity target = (LivingEntity) t;
					target.setFireTicks(duration);
				}
			}
		}else if(type.equals(Skill.SkillType.PASSIVE)) {
			if(getTarget() != null) {
				for(Object t : getTarget()) {
					if(t instanceof LivingEntity) {
						LivingEntity target = (LivingEntity) t;
						target.setFireTicks(duration);
					}
				}
			}
		}
	}
	
}
