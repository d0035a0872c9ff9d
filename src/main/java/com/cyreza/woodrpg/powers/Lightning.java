/*
 * Skill power that strikes lightning at each location it collects, with a TARGET targeter and a
 * DAMAGE trigger. It has no attributes. Active skills use only the Location entries from the
 * target list entry for the targeter. Passive skills also turn living entities into points: TARGET
 * and TARGETLOCATION use the entity's location, and TARGETEYELOCATION uses its eye location.
 * Entities under any other targeter are skipped.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.api.manager.SkillTrigger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Lightning extends SkillPower {

	public Lightning() {
		super("Lightning", "lightning");
		setTargeter(SkillTargeter.TARGET);
		setTrigger(SkillTrigger.DAMAGE);
	}
	
	@Override
	public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player caster) {
		List<Location> targets = new ArrayList<Location>();
		switch(type) {
		case ACTIVE:
			// Living entities in this list are ignored; only Location entries become strike
			// points.
			List<Object> target = getTargetList().getOrDefault(getTargeter(), List.of());
			for(Object o : target) {
				if(o instanceof Location) {
					Location loc = (Location) o;
					targets.add(loc);
				}
			}
			break;
		case PASSIVE:
			if(getTarget() != null) {
				for(Object o : getTarget()) {
					if(o instanceof Location) {
						Location loc = (Location) o;
						targets.add(loc);
					}else if (o instanceof LivingEntity) {
						LivingEntity e = (LivingEntity) o;
						// The targeter decides which point of the entity is struck.
						if(getTargeter().equals(SkillTargeter.TARGET) ||
								getTargeter().equals(SkillTargeter.TARGETLOCATION)){
							targets.add(e.getLocation());
						}else if(getTargeter().equals(SkillTargeter.TARGETEYELOCATION)) {
							targets.add(e.getEyeLocation());
						}
					}
				}
			}
			break;
		default:
			break;
		}
		for(Location loc : targets) {
			// Each strike happens in the world of its own location.
			loc.getWorld().strikeLightning(loc);
		}
	}
	
}
