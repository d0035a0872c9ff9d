/*
 * Serves the skill command and its tab completion for players. With no arguments it opens the
 * skill menu of the player's loaded character, building that menu first when it is missing. The
 * admin-only get subcommand adds a skill book for a key from Skill.registeredSkills to the
 * sender's inventory, at an optional level. Tab completion offers get to admins as the first word
 * and the registered skill keys as the second.
 */
package com.cyreza.woodrpg.commands;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.manager.Skill;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CmdSkill implements CommandExecutor, TabCompleter {

    public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (command.getName().equalsIgnoreCase("skill")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (args.length == 0) {
                    PlayerData playerData = PlayerData.getPlayerData(player);
                    Characters characters;
                    if (playerData != null) {
                        characters = playerData.getLoadedCharacter();
                        if (characters != null) {
                            // The menu is built on demand, so the open call below always has one
                            // to use.
                            if (characters.getSkillMenu() == null) characters.loadSkillMenu();
                            characters.getSkillMenu().open(player);
                        }
                    }
                    // Still returns true when there is no player data or no loaded character, so
                    // the player sees neither a menu nor usage text.
                    return true;
                } else if (args.length >= 1) {
                    if (args[0].equalsIgnoreCase("get")) {
                        // Permission, a second argument and a registered key are all required; if
                        // any check fails, get gives nothing.
                        if (player.hasPermission("woodrpg.access.admin") && args.length >= 2 && Skill.registeredSkills.containsKey(args[1])) {
                            int level = 0;
                            if (args.length == 3) {
                                // A third argument that is not an integer leaves the level at 0,
                                // and with four or more arguments it is never read, so "/skill get
                                // <key> 3" gives level 3 and "/skill get <key> x" gives level 0.
                                try { level = Integer.parseInt(args[2]); } catch (Exception exception) {}
                            }
                            player.getInventory().addItem(Skill.registeredSkills.get(args[1]).getSkillBook(level));
                        }
                        // Returns true for get even when nothing was given; other first words fall
                        // through to false.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (command.getName().equalsIgnoreCase("skill")) {
            if (sender instanceof Player) {
                if (args.length == 1) {
                    List<String> list = new ArrayList<>();
                    // Non-admins get an empty list instead of null, so no suggestions appear
                    // rather than Bukkit's default name completion.
                    if (sender.hasPermission("woodrpg.access.admin")) list.add("get");
                    return list;
                } else if (args.length == 2){
                    if (args[0].equalsIgnoreCase("get")) {
                        if (sender.hasPermission("woodrpg.access.admin")) {
                            List<String> list = new ArrayList<>();
                            // Every registered key is offered; the list is not narrowed to what
                            // has been typed.
                            for (String key : Skill.registeredSkills.keySet()) {
                                list.add(key);
                            }
                            return list;
                        }
                    }
                }
            }
        }
        // Null makes Bukkit fall back to its default completion of online player names.
        return null;
    }
}
