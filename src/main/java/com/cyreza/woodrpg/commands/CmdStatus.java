/*
 * Handles the status command for players with no arguments. It opens the status menu of the loaded
 * character, building that menu on first use, or opens the character selection menu when no
 * character is loaded.
 */
package com.cyreza.woodrpg.commands;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.menu.CharacterSelectionMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdStatus implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (command.getName().equalsIgnoreCase("status")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (args.length == 0) {
                    PlayerData playerData = PlayerData.getPlayerData(player);
                    Characters characters;
                    // Without player data nothing opens, but the command still counts as handled.
                    if (playerData != null) {
                        characters = playerData.getLoadedCharacter();
                        if (characters != null) {
                            // The menu is created only when missing, so the open call has a menu
                            // to show.
                            if (characters.getStatusMenu() == null) characters.loadStatusMenu();
                            characters.getStatusMenu().open(player);
                        } else {
                            // A player without a loaded character is sent to choose one instead of
                            // getting no response.
                            CharacterSelectionMenu menu = new CharacterSelectionMenu(playerData, false);
                            menu.open(player);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
