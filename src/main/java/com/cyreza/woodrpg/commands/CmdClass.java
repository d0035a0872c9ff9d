/*
 * Handles the class command for players: with no arguments it fetches the sender's player data,
 * opens a new character selection menu for them and reports the command as handled.
 */
package com.cyreza.woodrpg.commands;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.menu.CharacterSelectionMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdClass implements CommandExecutor {

    public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);


    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (command.getName().equalsIgnoreCase("class")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (args.length == 0) {
                    PlayerData playerData = PlayerData.getPlayerData(player);
                    CharacterSelectionMenu menu = new CharacterSelectionMenu(playerData, false);
                    menu.open(player);
                    return true;
                }
            }
        }
        // Non-player senders, any arguments or another command name end here, and Bukkit then
        // shows the command's usage text.
        return false;
    }

}
