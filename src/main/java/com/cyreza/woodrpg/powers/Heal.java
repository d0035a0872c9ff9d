/*
 * Skill power that heals living targets by a fixed amount, with a SELF targeter and a NONE
 * trigger. Active skills read the target list entry for the targeter, and passive skills read
 * getTarget. heal chooses between the loaded character's health and vanilla health, and caps the
 * result at the relevant maximum in both cases.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.api.manager.SkillTrigger;
import com.cyreza.woodrpg.utils.DataConverter;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Heal extends SkillPower {

	@SkillPowerAttribute(convertClass = DataConverter.ConvertType.DOUBLE, aliases = {"a"})
	private double amount = 2;
	
	public Heal() {
		super("Heal", "heal");
		setTargeter(SkillTargeter.SELF);
		setTrigger(SkillTrigger.NONE);
	}
	
	@Override
	public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player caster) {
		if(type.equals(Skill.SkillType.ACTIVE)) {
			// A missing entry gives an empty list, so nothing is healed.
			List<Object> targets = getTargetList().getOrDefault(getTargeter(), List.of());
			for(Object t : targets) {
				if(t instanceof LivingEntity) {
					heal((LivingEntity) t);
				}
			}
		} else if(type.equals(Skill.SkillType.PASSIVE)) {
			for(Object t : getTarget()) {
				if(t instanceof LivingEntity) {
					heal((LivingEntity) t);
				}
			}
		}
	}
	
	private void heal(LivingEntity target) {
		// Targets without loaded player data, such as mobs, get a null character and use vanilla
		// health.
		PlayerData data = PlayerData.loadedPlayerData.get(target);
		Characters character = data != null ? data.getLoadedCharacter() : null;
		// Under RATIO the character's health is the real one, so a player's character is healed
		// in its own units; setCurrentHealth then sets the vanilla health from it.
		if(character != null && WoodRPG.healthSystem.equals(WoodRPG.HealthSystem.RATIO)) {
			// The sum is rounded, then capped at the character's maximum. For example, 18 + 2 with
			// a maximum of 20 gives 20.
			character.setCurrentHealth((int) Math.min(character.getMaxHealth(), Math.round(character.getCurrentHealth() + amount)));
		}else if(target.getHealth() + amount <= target.getMaxHealth()) {
			target.setHealth(target.getHealth() + amount);
		}else {
			// Otherwise health is capped at the maximum. For example, 19 + 2 with a maximum of 20
			// sets 20.
			target.setHealth(target.getMaxHealth());
		}
	}
}
