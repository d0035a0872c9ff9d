/*
 * Runs skill powers. Passive skills are fired by four game triggers: damage dealt, damage taken,
 * spawn and death. Active skills are started by the combo click handler. Each trigger handler
 * looks up the player's loaded character and builds a map from targeter kinds to the objects they
 * refer to. It passes that map to executePassiveSkills, which rolls each passive skill's chance,
 * fires a SkillExecuteEvent and schedules the powers whose trigger matches, all after the skill's
 * total delay. executeActiveSkills checks cooldown and mana, schedules each power at its
 * accumulated Delay offset, then starts the cooldown and takes the mana.
 */
package com.cyreza.woodrpg.controller;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.events.player.SkillEquipEvent;
import com.cyreza.woodrpg.api.events.player.SkillUnequipEvent;
import com.cyreza.woodrpg.api.events.skill.SkillExecuteEvent;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.api.manager.SkillTrigger;
import com.cyreza.woodrpg.powers.Delay;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class SkillPowerTriggerController implements Listener {

    private static WoodRPG plugin;

    static {
        plugin = WoodRPG.getPlugin(WoodRPG.class);
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onDamage(EntityDamageByEntityEvent e) {
        // Damage already cancelled by an earlier listener triggers no passive skills.
        if (e.isCancelled()) {
            return;
        }

        // On newer server versions, sweep-attack damage to entities around the main target
        // triggers no passives. The cause is compared by its name.
        if (XMaterial.isNewVersion()) {
            if (e.getCause().name().equals("ENTITY_SWEEP_ATTACK")) {
                return;
            }
        }

        Player damager = null;

        Player target = null;

        Characters cdamager = null;

        Characters ctarget = null;

        if (e.getDamager() instanceof Player) {
            damager = (Player) e.getDamager();

            // Only a player whose data is loaded and who has a loaded character gets a character
            // here. Otherwise cdamager stays null and the damager side is skipped.
            PlayerData data = PlayerData.loadedPlayerData.get(damager);

            if (data != null) {
                if (data.getLoadedCharacter() != null) {
                    cdamager = data.getLoadedCharacter();
                }
            }
        }

        if (e.getEntity() instanceof Player) {
            target = (Player) e.getEntity();

            PlayerData data = PlayerData.loadedPlayerData.get(target);

            if (data != null) {
                if (data.getLoadedCharacter() != null) {
                    ctarget = data.getLoadedCharacter();
                }
            }
        }

        // Attacker side: SELF is the attacking player and TARGET is the damaged entity. When one
        // player hits another, both this block and the victim block run.
        if (cdamager != null) {

            HashMap<SkillTargeter, List<Object>> targetList = new HashMap<>();

            targetList.put(SkillTargeter.SELF, Arrays.asList(damager));

            targetList.put(SkillTargeter.TARGET, Arrays.asList(e.getEntity()));

            targetList.put(SkillTargeter.TARGETLOCATION, Arrays.asList(e.getEntity().getLocation()));

            targetList.put(SkillTargeter.SELFLOCATION, Arrays.asList(damager.getLocation()));

            boolean requiredTarget = true;

            executePassiveSkills(damager, requiredTarget, cdamager, SkillTrigger.DAMAGE, targetList);
        }

        // Victim side: the roles are reversed. TARGET is the damaged player and SELF is the
        // damaging entity, which need not be a player.
        if (ctarget != null) {

            HashMap<SkillTargeter, List<Object>> targetList = new HashMap<>();

            targetList.put(SkillTargeter.TARGET, Arrays.asList(target));

            targetList.put(SkillTargeter.SELF, Arrays.asList(e.getDamager()));

            targetList.put(SkillTargeter.TARGETLOCATION, Arrays.asList(target.getLocation()));

            targetList.put(SkillTargeter.SELFLOCATION, Arrays.asList(e.getDamager().getLocation()));

            boolean requiredTarget = true;

            executePassiveSkills(target, requiredTarget, ctarget, SkillTrigger.DAMAGED, targetList);
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onSpawn(EntitySpawnEvent e) {
        if (e.isCancelled()) {
            return;
        }

        // Spawns of entities other than players are ignored. A player spawn maps only SELF, so
        // powers aimed at any other targeter get no target.
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();

            PlayerData data = PlayerData.loadedPlayerData.get(p);

            if (data != null) {
                Characters c = data.getLoadedCharacter();

                if (c != null) {

                    HashMap<SkillTargeter, List<Object>> targetList = new HashMap<>();

                    targetList.put(SkillTargeter.SELF, Arrays.asList(p));

                    boolean requiredTarget = true;

                    executePassiveSkills(p, requiredTarget, c, SkillTrigger.SPAWN, targetList);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();

        PlayerData data = PlayerData.loadedPlayerData.get(p);

        if (data != null) {
            Characters c = data.getLoadedCharacter();

            if (c != null) {

                HashMap<SkillTargeter, List<Object>> targetList = new HashMap<>();

                targetList.put(SkillTargeter.SELF, Arrays.asList(p));

                boolean requiredTarget = true;

                executePassiveSkills(p, requiredTarget, c, SkillTrigger.DEATH, targetList);
            }
        }
    }

    /**
     * Both skill equip handlers only check cancellation and do nothing else.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onSkillEquip(SkillEquipEvent e) {
        if (e.isCancelled()) {
            return;
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onSkillUnequip(SkillUnequipEvent e) {
        if (e.isCancelled()) {
            return;
        }
    }

    /**
     * Requires sk to be in the character's active-skill slot map and level map, because both
     * lookups are unboxed into int.
     */
    public static void executeActiveSkills(Player p, Characters c, Skill sk, HashMap<String, Object> inputVariable) {

        int slotIndex = c.getSlotToActiveSkill().get(sk);

        if (c.isActiveSkillCooldown(slotIndex)) {
            return;
        }

        int level = c.getActiveSkills().get(sk);

        // The cost for this level is used, falling back to the entry under -1, then to 0. Example:
        // with costs {-1: 20, 3: 35}, level 3 costs 35 and level 1 costs 20.
        int requiredMana = sk.getRequiredMana().getOrDefault(level, sk.getRequiredMana().getOrDefault(-1, 0));

        // Too little mana returns before any power is scheduled or any cooldown starts.
        if (c.getCurrentMana() < requiredMana) {
            return;
        }

        double multiplier = sk.getMultiplierByLevel(level);

        long delay = 0L;

        List<SkillPower> powers = sk.getPowersWithLevel().get(Skill.SkillType.ACTIVE).get(level);

        // Delay powers push back every power that follows them
        for (SkillPower sp : powers) {
            if (sp instanceof Delay) {
                // The delay map holds ticks keyed by the power's index in the list. Example: for
                // [A, Delay(20), B, Delay(10), C], A runs at tick 0, B at 20 and C at 30.
                HashMap<Integer, Long> delayTimer = sk.getDelayData().get(level);
                delay += delayTimer.get(powers.indexOf(sp));
            } else {

                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    // Targets are refreshed when the task runs. The power gets a copy, so clearing
                    // its list afterwards leaves the character's map intact.
                    c.updateLocalTarget();
                    sp.setTargetList(new HashMap<>(c.getLocalTarget()));
                    sp.execute(Skill.SkillType.ACTIVE, sk, multiplier, level, p);
                    sp.getTargetList().clear();
                }, delay);
            }
        }

        // The cooldown and the mana cost apply at once, before the delayed powers run.
        c.cooldownActiveSkill(slotIndex, sk.getCooldownByLevel(level), false);

        if (requiredMana > 0) {
            c.setCurrentMana(c.getCurrentMana() - requiredMana);
            c.applyManaRegenerator(true);
        }
    }

    /**
     * Rolls and runs each of the character's passive skills for one trigger. targetList maps each
     * targeter kind to the objects a power aimed at it will use.
     */
    public static void executePassiveSkills(Player p, boolean requiredTarget, Characters c, SkillTrigger trigger, HashMap<SkillTargeter, List<Object>> targetList) {
        if (c == null) {
            return;
        }

        // Both lists are copied from the same map in its iteration order, so index i of one pairs
        // with index i of the other.
        List<Skill> skillList = new ArrayList<>(c.getPassiveSkills().keySet());

        List<Integer> skillLevels = new ArrayList<>(c.getPassiveSkills().values());

        HashMap<Skill, Integer> skillToSlot = c.getSlotToPassiveSkill();

        HashMap<Integer, ?> onCooldown = c.getPassiveCooldowns();

        for (Skill sk : skillList) {
            int level = skillLevels.get(skillList.indexOf(sk));

            int slotIndex = skillToSlot.get(sk);

            // The chance is rolled before the event fires, so a failed roll sends no
            // SkillExecuteEvent.
            if (DataConverter.chance(sk.getChanceByLevel(level))) {

                SkillExecuteEvent e = new SkillExecuteEvent(Skill.SkillType.PASSIVE, p, c, sk, slotIndex, level);

                Bukkit.getPluginManager().callEvent(e);

                if (!e.isCancelled()) {
                    // A skill at level 0 runs no powers, even when its event was not cancelled.
                    if (level != 0) {

                        // Passive cooldowns are keyed by slot index, so a skill on cooldown is
                        // skipped entirely.
                        if (!onCooldown.containsKey(slotIndex)) {
                            boolean scheduled = false;

                            for (SkillPower sp : sk.getPowersWithLevel().getOrDefault(Skill.SkillType.PASSIVE, new HashMap<>()).getOrDefault(level, new ArrayList<>())) {
                                // A targeter missing from targetList leaves the target null.
                                List<Object> target = targetList.get(sp.getTargeter());

                                // Every caller here passes requiredTarget as true, so a power runs
                                // only when its trigger equals the firing one. A null trigger
                                // would let powers of every trigger through.
                                if (trigger != null && requiredTarget) {
                                    if (!trigger.equals(sp.getTrigger())) {
                                        continue;
                                    }
                                }

                                if (sp.isReady()) {
                                    if (requiredTarget && target == null) {
                                        continue;
                                    }

                                    // Every power of a passive skill waits the same total delay. The
                                    // power is shared by every player with the skill, so its target
                                    // is set when the task runs.
                                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                        sp.setTarget(target);
                                        sp.execute(Skill.SkillType.PASSIVE, sk, sk.getMultiplierByLevel(level), level, p);
                                    }, sk.getTotalDelay());
                                    scheduled = true;
                                }
                            }

                            // Only a trigger that scheduled at least one power starts the cooldown.
                            if (scheduled) {
                                // The cooldown length depends on the skill's level. A trigger that
                                // scheduled no power leaves the slot free for the next roll.
                                c.cooldownPassiveSkill(slotIndex, sk.getCooldownByLevel(level), false);
                            }
                        }
                    }
                }
            }
        }
    }
}
