/*
 * Replaces vanilla combat numbers with character stats. A static map caches each player's loaded
 * character, filled by initPlayer, which is also called from BasicController when a character or
 * class is chosen. On a hit between entities, attack and critical stats from an attacking player
 * and defense and dodge from a target player combine into the final damage, with an optional
 * particle and sound on critical hits. Fall damage is instead subtracted from the character's own
 * health on the next tick.
 */
package com.cyreza.woodrpg.controller;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.StatusManager;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cryptomorin.xseries.XSound;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class AttributeHandlerController implements Listener {

    public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
    /**
     * Cached characters are refreshed only when initPlayer is called with reload true or the
     * player has no entry yet.
     */
    public static HashMap<Player, Characters> characters = new HashMap<>();

    /**
     * These settings are read once, when the class loads; the sound string has its spaces stripped
     * so that "NAME, 1, 1" still splits into name, volume and pitch.
     */
    public static boolean criticalHitEffectEnable = plugin.getConfig().getBoolean("effect.critical-hit.enable");
    public static String criticalHitParticle = plugin.getConfig().getString("effect.critical-hit.particle");
    public static String criticalHitSound = plugin.getConfig().getString("effect.critical-hit.sound").replace(" ", "");

    /**
     * Without loaded player data it returns null and caches nothing. A null loaded character is
     * cached as well and stays until a later call with reload true.
     */
    public static Characters initPlayer(Player player, boolean reload) {
        if (!characters.containsKey(player) || reload) {
            if (!PlayerData.loadedPlayerData.containsKey(player)) return null;
            PlayerData playerData = PlayerData.loadedPlayerData.get(player);
            characters.put(player, playerData.getLoadedCharacter());
        }
        return characters.get(player);
    }

    @EventHandler
    public void onFallDamage(EntityDamageEvent event) {
        // Only fall damage to a player with a loaded character is handled; the event's own damage
        // still applies as usual.
        if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL) && event.getEntity() instanceof Player) {
            PlayerData playerData = PlayerData.getPlayerData((OfflinePlayer) event.getEntity());
            if (playerData == null || playerData.getLoadedCharacter() == null) return;
            // Runs on the next server tick, after the event's damage is applied, and skips a
            // player that fall killed.
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (!((Player) event.getEntity()).isDead()) {
                        // The raw event damage is subtracted with no defense, e.g. current health
                        // 50 and a fall of 3.0 gives 47.
                        int newHealth = (int) Math.round(playerData.getLoadedCharacter().getCurrentHealth() - event.getDamage());
                        playerData.getLoadedCharacter().setCurrentHealth(newHealth);
                        playerData.getLoadedCharacter().applyHealthRegenerator(true);
                    }
                }
            }.runTaskLater(plugin, 0);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Cancelled hits exit before any stats are read or targets recorded.
        if (event.isCancelled()) return;

        Characters character = null;
        Characters target = null;

        Location targetLocation = event.getEntity().getLocation();

        double attack = 0, attackPercent = 0, critRate = 0, critDMG = 0;
        double defense = 0, defensePercent = 0, dodge = 0;
        boolean attackedCharacter = false;

        // With status.override on, attack starts at 0, so a non-player hitting a player deals 0
        // damage, since only a character's DAMAGE stat adds attack.
        if (!plugin.getConfig().getBoolean("status.override")) attack += event.getDamage();

        if (event.getEntity() instanceof Player) {
            Player targetPlayer = (Player) event.getEntity();
            try {
                // A failure here is printed and leaves target null, so the hit is handled as one
                // against a non-character.
                target = initPlayer(targetPlayer, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (event.getDamager() instanceof Player) {
            Player damager = (Player) event.getDamager();
            try {
                character = initPlayer(damager, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (character != null) {
                // Stores the hit entity under the PREVIOUSTARGET key of the attacker's local
                // targets.
                character.getLocalTarget().put(SkillTargeter.PREVIOUSTARGET, Arrays.asList(event.getEntity()));
                attack += character.getStats().getAttributes().get(StatusManager.StatusAttribute.DAMAGE);
                attackPercent += character.getStats().getAttributes().get(StatusManager.StatusAttribute.DAMAGE_PERCENT);
                critDMG += character.getStats().getAttributes().get(StatusManager.StatusAttribute.CRITICAL_DAMAGE);
                critRate += character.getStats().getAttributes().get(StatusManager.StatusAttribute.CRITICAL_RATE);
                // Set when either side is a character; if neither side is one, the event's damage
                // is never changed.
                attackedCharacter = true;
            }
            if (target != null) {
                defense += target.getStats().getAttributes().get(StatusManager.StatusAttribute.DEFENSE);
                defensePercent += target.getStats().getAttributes().get(StatusManager.StatusAttribute.DEFENSE_PERCENT);
                dodge += target.getStats().getAttributes().get(StatusManager.StatusAttribute.DODGE);
                attackedCharacter = true;
            }

            // Percent stats add on top of the flat value: attack 10 with 50 percent gives 15,
            // defense 4 with 25 percent gives 5.
            double attackDMG = attack + (attack * attackPercent / 100);
            double defenseDEF = defense + (defense * defensePercent / 100);

            // On success critDMG adds its percentage of the damage, e.g. 15 with a critDMG of 100
            // becomes 30.
            if (DataConverter.chance(critRate)) {
                attackDMG += attackDMG * critDMG / 100;
                if (criticalHitEffectEnable) {
                    // An unknown particle or sound, or a sound string lacking volume or pitch, is
                    // swallowed here, and the critical damage still applies.
                    try {
                        Particle particle = Particle.valueOf(criticalHitParticle);
                        // sound format: name,volume,pitch
                        String[] soundSplit = criticalHitSound.split(",");
                        XSound sound = XSound.matchXSound(soundSplit[0]).get();
                        sound.playSound(targetLocation, Float.parseFloat(soundSplit[1]), Float.parseFloat(soundSplit[2]));
                        targetLocation.getWorld().spawnParticle(particle, targetLocation, 1);
                    } catch (Exception ignored) {}
                }
            }

            // Started before the hit is applied, so the death handler of a killing hit stops it.
            if (target != null) target.applyHealthRegenerator(true);

            // Defense is subtracted flat after any crit, e.g. 30 minus 5 defense leaves 25.
            double damage = attackDMG - defenseDEF;

            // A dodge or negative damage sets the damage to 0; damage of exactly 0 goes to the
            // else branch instead.
            if (DataConverter.chance(dodge) || damage < 0) {
                event.setDamage(0);
            } else {
                if (attackedCharacter) {
                    // Under RATIO the damage comes off the character's health, rounded and never
                    // below 0, e.g. 47 health minus 25.4 gives 22.
                    if (target != null && WoodRPG.healthSystem.equals(WoodRPG.HealthSystem.RATIO)) {
                        // setCurrentHealth already sets the player's health to the new value divided
                        // by the ratio, so the event deals no further damage.
                        target.setCurrentHealth((int) Math.max(0, Math.round(target.getCurrentHealth() - damage)));
                        damage = 0;
                    }
                    // In other health systems the vanilla event simply deals the computed damage.
                    event.setDamage(damage);
                }
            }

        } catch (Exception e) {
            // Any error is printed, and the event keeps whatever damage it had at that point.
            e.printStackTrace();
        }
    }

    @EventHandler
    public void onManaChange(FoodLevelChangeEvent event) {

    }

    @EventHandler
    public void onHealthRegeneration(EntityRegainHealthEvent event) {

    }

}
