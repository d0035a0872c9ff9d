package com.cyreza.woodrpg.utils.nms.ActionBar;

import com.cyreza.woodrpg.utils.nms.NMSManager;

import net.minecraft.server.v1_12_R1.ChatComponentText;
import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends the text as a chat packet of type GAME_INFO on the player's connection, through the v1_12_R1
 * server classes, so it can only load on that version.
 */
public class ActionBar_v1_12_R1 extends ActionBarManager {

    public ActionBar_v1_12_R1(NMSManager nmsManager) {
        super(nmsManager);
    }

    @Override
    public void sendMessage(Player player, String message) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(message), ChatMessageType.GAME_INFO));
    }
}
