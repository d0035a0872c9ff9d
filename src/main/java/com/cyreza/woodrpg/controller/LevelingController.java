/*
 * Awards experience to a player's character when a non-player entity it killed carries a level in
 * its name. The mob-name prefix is read from the config once, at class load. Its color codes are
 * translated and the position of its %mob_level% placeholder is cached. On each death, getLevel
 * reads the digits at that cached position of the entity's name. That level and the character's
 * own level go to the leveling manager, which works out the experience added.
 */
package com.cyreza.woodrpg.controller;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;

import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class LevelingController implements Listener {

    private static WoodRPG plugin;

    private static final String prefix;

    public static final int placeholderIndex;

    static {
        plugin = WoodRPG.getPlugin(WoodRPG.class);

        prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("leveling.mob-name-prefix"));

        // This is -1 when the configured prefix has no placeholder, and then getLevel returns "0"
        // for every name.
        placeholderIndex = prefix.indexOf("%mob_level%");
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        if (e.getEntity() instanceof Player == false) {
            if (e.getEntity().getName().length() > 0) {
                LivingEntity en = e.getEntity();

                // Only a non-null character that has a class goes on to earn experience from this
                // kill.
                Characters c = AttributeHandlerController.initPlayer(en.getKiller(), false);

                if (c != null) {
                    if (!c.hasClass()) {
                        return;
                    }

                    // getLevel yields "0" when the name is no longer than the prefix without its
                    // placeholder or has no digits there, and a level of 0 earns no exp.
                    int mobLevel = Integer.parseInt(getLevel(en.getName()));

                    if (mobLevel > 0) {
                        int exp = WoodRPG.levelingManager.calculateExpGain(c.getLevel(), mobLevel);

                        c.addExp(exp, false);
                    }
                }
            }
        }
    }

    // Reads the digits found at the placeholder position of the mob name, skipping a leading color code
    public static String getLevel(String name){
        // The prefix with its placeholder removed is the shortest text a levelled name can be. A
        // name of that length or shorter leaves no room for a digit.
        if(placeholderIndex < 0 || name.length() <= prefix.replace("%mob_level%", "").length()){
            return "0";
        }

        StringBuilder builder = new StringBuilder();

        StringBuilder nameBuilder = new StringBuilder(name);

        Pattern pattern = Pattern.compile("[0-9]");

        int i = placeholderIndex;

        // Example: with prefix "[Lv.%mob_level%]", the index is 4. For the name "[Lv.§a12] Zombie"
        // the two characters read are '§' and 'a', which form a color code, so i moves to 6.
        String s = nameBuilder.substring(i, i + 2);

        char[] c = s.toCharArray();

        if (c[0] == '\247') {
            if ("0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(c[1]) > -1) {
                i += 2;
            }
        }

        // Digits are collected one at a time until the first non-digit or the end of the name. In
        // the example above this yields "12" and stops at ']'.
        while(i < name.length()){
            s = nameBuilder.substring(i, i + 1);

            boolean b = pattern.matcher(s).matches();

            i++;

            if(b){
                builder.append(s);
            } else break;
        }

        // The fallback keeps the caller's Integer.parseInt from ever seeing an empty string.
        if(builder.length() == 0){
            builder.append("0");
        }

        return builder.toString();
    }
}
