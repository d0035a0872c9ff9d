package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.utils.DataConverter;

import org.bukkit.entity.Player;

public class Delay extends SkillPower {
	
	@SkillPowerAttribute(aliases = {"t", "d", "delay", "a", "amount", "duration"},
			convertClass = DataConverter.ConvertType.LONG, optional = false)
	private long time = 20;
	
	public Delay() {
		super("Delay", "delay");
		// A delay hits no target and is not fired by any trigger.
		setTarget(null);
		setTrigger(null);
	}
	
	public long getDelayTime() {
		return time;
	}
	
	@Override
	public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player caster) {
		// Adds to the skill's running delay, so total 10 plus 20 gives 30. The configured time
		// itself stays as it is.
		skill.setTotalDelay(time + skill.getTotalDelay());
	}
}
