/*
 * Handles the woodrpg command. With no arguments any sender, including the console, gets a short
 * info block that includes the plugin version. A player can also give one argument to reload the
 * config or open the editor main menu; every other input returns false.
 */
package com.cyreza.woodrpg.commands;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.menu.editor.EditorMainMenu;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdWoodRPG implements CommandExecutor {

    private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {

        if (command.getName().equalsIgnoreCase("woodrpg")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aWoodRPG - Core for RPG server"));
                // The blank lines only pad the block; translating color codes has no effect on
                // them.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
                // The version comes from the plugin's description, which Bukkit reads from
                // plugin.yml.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aVersion " + plugin.getDescription().getVersion()));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aAuthor @ExampleDev"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
                return true;
            }

            // Reload and editor are player-only because both need a Player to message or show a
            // menu to.
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        // Values other classes read from config once into static fields, such as
                        // the critical-hit settings in AttributeHandlerController, are not re-read
                        // by this call.
                        plugin.reloadConfig();
                        // The reload runs either way; only the confirmation depends on a language
                        // being loaded.
                        if (WoodRPG.language != null) WoodRPG.language.message("system-reload", player);
                        return true;
                    } else if (args[0].equalsIgnoreCase("editor") || args[0].equalsIgnoreCase("edit")) {
                        EditorMainMenu editor = new EditorMainMenu(false);
                        editor.open(player);
                        return true;
                    }
                }
            }

        }

        return false;
    }

}
