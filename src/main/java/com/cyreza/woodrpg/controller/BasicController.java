/*
 * Reacts to player and plugin events outside combat. It resets the base max health on join, stops
 * a character's regenerator tasks on death, and refills health and mana on respawn. The plugin's
 * character, class, skill and leveling events become language messages with placeholders and
 * config-chosen sounds. Choosing a character or class also refreshes AttributeHandlerController's
 * character cache, forcing a reload only after a class choice.
 */
package com.cyreza.woodrpg.controller;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;
import com.cyreza.woodrpg.api.events.player.CharacterDeleteEvent;
import com.cyreza.woodrpg.api.events.player.CharacterExpChangeEvent;
import com.cyreza.woodrpg.api.events.player.CharacterLevelChangeEvent;
import com.cyreza.woodrpg.api.events.player.CharacterSelectEvent;
import com.cyreza.woodrpg.api.events.player.ClassSelectEvent;
import com.cyreza.woodrpg.api.events.player.SkillEquipEvent;
import com.cyreza.woodrpg.api.events.player.SkillUnequipEvent;
import com.cyreza.woodrpg.api.events.player.SkillUpgradeEvent;
import com.cryptomorin.xseries.XSound;
import com.cyreza.woodrpg.utils.language.Language;
import com.cyreza.woodrpg.utils.language.Placeholder;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class BasicController implements Listener {

    private static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Every join sets the base max health back to 20, overwriting any earlier base value.
        event.getPlayer().getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(20.0);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        PlayerData playerData = PlayerData.getPlayerData(event.getEntity());
        if (playerData.getLoadedCharacter() != null) {
            Characters character = playerData.getLoadedCharacter();
            if (character != null) {
                // Either task may be null, so each one is checked before cancelling, which stops
                // it from running while the player is dead.
                if (character.getHealthRegenerator() != null) character.getHealthRegenerator().cancel();
                if (character.getManaRegenerator() != null) character.getManaRegenerator().cancel();
            }
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        PlayerData playerData = PlayerData.getPlayerData(event.getPlayer());
        if (playerData.getLoadedCharacter() != null) {
            Characters character = playerData.getLoadedCharacter();
            if (character != null) {
                // Respawn refills health and mana to their maximums, whatever they were at death.
                character.setCurrentHealth(character.getMaxHealth());
                character.setCurrentMana(character.getMaxMana());
            }
        }
    }

    @EventHandler
    public void onSkillUpgrade(SkillUpgradeEvent event) {
        // Cancelled upgrades and a missing language send nothing; the event supplies its own
        // placeholder.
        if (!event.isCancelled() && WoodRPG.language != null) {
            Player player = event.getUpgrader();
            WoodRPG.language.message("skill-upgrade-success", player, event.getPlaceholder());
        }
    }

    @EventHandler
    public void onLevelChange(CharacterLevelChangeEvent event) {
        // Only level gains notify; a zero or negative increment is ignored, and getPlayer() is
        // only used once isOnline() confirms the player is on.
        if (event.getLevelIncrement() > 0) {
            if (event.getCharacter().getPlayerData().getPlayer().isOnline()) {
                if (WoodRPG.language != null) WoodRPG.language.message("character-levelup", event.getCharacter().getPlayerData().getPlayer().getPlayer(), event.getCharacter().getPlaceholder());
                // The level-up sound plays even when no language is loaded, using the config
                // string as XSound parses it.
                if (plugin.getConfig().getBoolean("leveling.cosmetics.levelup.enable-sound")) {
                    String soundName = plugin.getConfig().getString("leveling.cosmetics.levelup.sound");
                    XSound.playSoundFromString(event.getCharacter().getPlayerData().getPlayer().getPlayer(), soundName);
                }
            }
        }
    }

    @EventHandler
    public void onExpChange(CharacterExpChangeEvent event) {
        // The sound plays on every exp change event, whatever the amount, without checking whether
        // the player is online.
        if (plugin.getConfig().getBoolean("leveling.cosmetics.exp-gain.enable-sound")) {
            String soundName = plugin.getConfig().getString("leveling.cosmetics.exp-gain.sound");
            XSound.playSoundFromString(event.getCharacter().getPlayerData().getPlayer().getPlayer(), soundName);
        }
    }

    @EventHandler
    public void onSkillUnEquip(SkillUnequipEvent event) {
        if (!event.isCancelled() && WoodRPG.language != null) {
            Language l = WoodRPG.language;
            Characters characters = event.getCharacter();
            // Works on a clone of the language placeholder, then adds slot, player and all of the
            // skill's replacers; putAll lets a skill key named slot or player replace the values
            // set here.
            Placeholder p = l.getPlaceholder().clone();
            p.addReplacer("slot", String.valueOf(event.getCharacter().getSlot()));
            p.addReplacer("player", String.valueOf(event.getCharacter().getPlayerData().getPlayer().getName()));
            p.getReplacer().putAll(event.getSkill().getPlaceholder().getReplacer());
            // The placeholder is built whether or not the player is online; only the message needs
            // them on.
            if (characters.getPlayerData().getPlayer().isOnline()) {
                l.message("skill-unequip", characters.getPlayerData().getPlayer().getPlayer(), p);
            }
        }
    }

    @EventHandler
    public void onSkillEquip(SkillEquipEvent event) {
        if (!event.isCancelled() && WoodRPG.language != null) {
            Language l = WoodRPG.language;
            Characters characters = event.getCharacter();
            // Built the same way as for unequip; only the message key differs.
            Placeholder p = l.getPlaceholder().clone();
            p.addReplacer("slot", String.valueOf(event.getCharacter().getSlot()));
            p.addReplacer("player", String.valueOf(event.getCharacter().getPlayerData().getPlayer().getName()));
            p.getReplacer().putAll(event.getSkill().getPlaceholder().getReplacer());
            if (characters.getPlayerData().getPlayer().isOnline()) {
                l.message("skill-equip", characters.getPlayerData().getPlayer().getPlayer(), p);
            }
        }
    }

    @EventHandler
    public void onCharacterRemove(CharacterDeleteEvent event) {
        if (!event.isCancelled() && WoodRPG.language != null) {
            Language l = WoodRPG.language;
            // The delete message carries only slot and player, with no class or skill values.
            Placeholder p = l.getPlaceholder().clone();
            p.addReplacer("slot", String.valueOf(event.getCharacter().getSlot()));
            p.addReplacer("player", event.getPlayerData().getPlayer().getName());
            if (event.getPlayerData().getPlayer().isOnline()) {
                l.message("character-delete", event.getPlayerData().getPlayer().getPlayer(), p);
            }
        }
    }

    @EventHandler
    public void onCharacterSelect(CharacterSelectEvent event) {
        if (!event.isCancelled() && WoodRPG.language != null) {
            Language l = WoodRPG.language;
            Placeholder p = l.getPlaceholder().clone();
            p.addReplacer("slot", String.valueOf(event.getCharacter().getSlot()));
            p.addReplacer("player", event.getPlayerData().getPlayer().getName());
            // New characters get character-create with slot and player only; existing ones also
            // get class and native-class from the character's class, for character-select.
            if (event.isNewCharacter()) {
                if (event.getPlayerData().getPlayer().isOnline()) {
                    l.message("character-create", event.getPlayerData().getPlayer().getPlayer(), p);
                }
            } else {
                p.addReplacer("class", event.getCharacter().getPlayerClass().getDisplayName());
                p.addReplacer("native-class", event.getCharacter().getPlayerClass().getName());
                if (event.getPlayerData().getPlayer().isOnline()) {
                    l.message("character-select", event.getPlayerData().getPlayer().getPlayer(), p);
                }
            }
            if (event.getPlayerData().getPlayer().isOnline()) {
                // With reload false this only fills a missing cache entry and keeps any existing
                // one; because it sits inside the language check, it is skipped when no language
                // is loaded.
                AttributeHandlerController.initPlayer(event.getPlayerData().getPlayer().getPlayer(), false);
            }
        }
    }

    @EventHandler
    public void onClassSelect(ClassSelectEvent event) {
        if (!event.isCancelled() && WoodRPG.language != null) {
            Language l = WoodRPG.language;
            Placeholder p = l.getPlaceholder().clone();
            p.addReplacer("slot", String.valueOf(event.getCharacter().getSlot()));
            p.addReplacer("player", event.getPlayerData().getPlayer().getName());
            p.addReplacer("class", event.getSelectedClass().getDisplayName());
            p.addReplacer("native-class", event.getSelectedClass().getName());
            if (event.getPlayerData().getPlayer().isOnline()) {
                l.message("class-create", event.getPlayerData().getPlayer().getPlayer(), p);
            }
            if (event.getPlayerData().getPlayer().isOnline()) {
                // Reload true replaces any cached entry, so combat uses the character as it stands
                // after the class choice.
                AttributeHandlerController.initPlayer(event.getPlayerData().getPlayer().getPlayer(), true);
            }
        }
    }

}
