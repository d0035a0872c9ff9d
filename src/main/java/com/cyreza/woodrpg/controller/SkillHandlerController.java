/*
 * Turns left and right clicks made with a class weapon into a combo pattern of
 * Characters.patternSize clicks. Each click shows the combo so far on the action bar, with empty
 * slots filled in. When the pattern is full, every equipped active skill whose setting has exactly
 * that pattern is run. The separator, empty-slot text and weapon-skill flag are read from the
 * config at class load. Each click restarts a per-player 50-tick timer that clears a partial
 * pattern, so the next click must come within 2.5 seconds.
 */
package com.cyreza.woodrpg.controller;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.events.skill.SkillPreProcessingExecuteEvent;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillSetting;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.LegacySupport;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitTask;

public class SkillHandlerController implements Listener {

    /**
     * The two click kinds a combo pattern is made of.
     */
    public enum SkillPattern {

        LEFT,

        RIGHT

    }

    public static WoodRPG plugin;

    public static final boolean useSkillWithNonWeapon;

    public static String patternSeparator;

    public static String patternEmpty;

    public static HashMap<SkillPattern, String> patternSymbol;

    public static HashMap<SkillPattern, String> patternSounds;

    /**
     * Holds the pending pattern-clearing task for each player. Because an old task is cancelled
     * before a new one is stored, there is at most one live task per player.
     */
    public static HashMap<Player, BukkitTask> patternReset;

    static {
        plugin = WoodRPG.getPlugin(WoodRPG.class);

        useSkillWithNonWeapon = plugin.getConfig().getBoolean("use-class-skill-with-non-weapon");

        patternSeparator = plugin.getConfig().getString("skill-pattern.separator");

        patternEmpty = plugin.getConfig().getString("skill-pattern.empty");

        patternSymbol = new HashMap<>();

        patternSounds = new HashMap<>();

        patternReset = new HashMap<>();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // The helper is bound to the clicking player before getMainHandItem reads that player's
        // held item.
        LegacySupport v = new LegacySupport(plugin, WoodRPG.nmsManager);

        Player p = e.getPlayer();

        v.setPlayer(p);

        Material mainHandMaterial = v.getMainHandItem().getType();

        Characters c = AttributeHandlerController.initPlayer(e.getPlayer(), false);

        if (c != null) {
            // An empty hand never adds to a pattern.
            if (!mainHandMaterial.equals(Material.AIR)) {

                if (c.hasClass()) {
                    com.cyreza.woodrpg.api.manager.Class playerClass = c.getPlayerClass();

                    boolean ranged = false;

                    boolean weapon = false;

                    // The first class weapon matching the held item ends the search. A bow counts
                    // as ranged, and a crossbow counts only when XMaterial reports a newer server
                    // version.
                    for (Material m : playerClass.getWeapons()) {

                        if (mainHandMaterial.equals(m)) {
                            weapon = true;

                            String name = mainHandMaterial.name();

                            if (name.equals("BOW")) {
                                ranged = true;
                            } else if (XMaterial.isNewVersion()) {
                                if (name.equals("CROSSBOW")) {
                                    ranged = true;
                                }
                            }

                            break;
                        }
                    }

                    if (weapon) {
                        SkillPattern pattern = null;

                        // Together with the left-click branch, this means a ranged combo can only
                        // begin with a left click and a melee combo only with a right click. Any
                        // other action leaves pattern null, so nothing is recorded.
                        if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {

                            if (ranged) {
                                // Range have to have a pattern !!!!

                                if (c.getSkillPatterns().size() == 0) {
                                    return;
                                }
                            }

                            pattern = SkillPattern.RIGHT;
                        } else if (e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {

                            // Melee has to have a pattern before a left click counts
                            if (!ranged) {

                                if (c.getSkillPatterns().size() == 0) {
                                    return;
                                }
                            }

                            pattern = SkillPattern.LEFT;
                        }

                        if (pattern != null) {
                            // The click is added before the display is built and before the
                            // full-pattern check, so both see it.
                            c.getSkillPatterns().add(pattern);

                            DataConverter.playSoundByString(p.getLocation(), patternSounds.get(pattern));

                            StringBuilder text = new StringBuilder();

                            // Example: with patternSize 3 and the pattern [RIGHT, LEFT], the text
                            // is the RIGHT symbol, separator, LEFT symbol, separator, then the
                            // empty-slot text.
                            for (int i = 0; i < Characters.patternSize; i++) {
                                if (c.getSkillPatterns().size() >= i + 1) {
                                    text.append(patternSymbol.get(c.getSkillPatterns().get(i)));
                                } else {
                                    text.append(patternEmpty);
                                }

                                if (i < Characters.patternSize - 1) {
                                    text.append(patternSeparator);
                                }
                            }

                            String actionbar = ChatColor.translateAlternateColorCodes('&', text.toString());

                            WoodRPG.nmsManager.getActionBarManager().sendMessage(p, actionbar);

                            // Cancelling the previous timer means only the newest click's timer
                            // can clear the pattern.
                            if (patternReset.containsKey(p)) {
                                patternReset.get(p).cancel();
                            }

                            BukkitTask resetTask = Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                                @Override
                                public void run() {
                                    // This clears the pattern list of the character captured when
                                    // the click happened, then drops the player's entry from the
                                    // map.
                                    c.getSkillPatterns().clear();
                                    patternReset.remove(p);
                                }
                            }, 50);

                            patternReset.put(p, resetTask);

                            // The list is compared with each setting's pattern using equals, so
                            // order matters: [RIGHT, LEFT, LEFT] matches only that exact sequence.
                            if (c.getSkillPatterns().size() == Characters.patternSize) {
                                List<Skill> skills = new ArrayList<Skill>();

                                for (SkillSetting ss : c.getActiveSkillSettings().values()) {
                                    if (c.getSkillPatterns().equals(ss.getPattern())) {
                                        // A matching pattern runs a skill only if the character
                                        // has that slot's active skill book.
                                        if (c.hasSkillBook(Skill.SkillType.ACTIVE, ss.getSlot())) {
                                            skills.add(c.getActiveSkillSlot().get(ss.getSlot()));
                                        }
                                    }
                                }

                                // Each skill is passed to executeActiveSkills, which may still
                                // skip it because of cooldown or mana.
                                for (Skill s : skills) {

                                    HashMap<String, Object> inputVariable = new HashMap<>();

                                    final SkillPreProcessingExecuteEvent preProcessingEvent = new SkillPreProcessingExecuteEvent(s, p, Skill.SkillType.ACTIVE, inputVariable);

                                    // Listeners get the event after the skill is scheduled,
                                    // sharing the same inputVariable map.
                                    SkillPowerTriggerController.executeActiveSkills(p, c, s, inputVariable);

                                    Bukkit.getPluginManager().callEvent(preProcessingEvent);
                                }

                                // The pattern is cleared whether or not any skill matched, so the
                                // list never grows past patternSize. The reset task stays
                                // scheduled and later removes the map entry.
                                c.getSkillPatterns().clear();
                            }
                        }
                    }
                }
            }
        }
    }
}
