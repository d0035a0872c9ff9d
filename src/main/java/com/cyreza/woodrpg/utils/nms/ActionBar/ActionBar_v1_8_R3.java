package com.cyreza.woodrpg.utils.nms.ActionBar;

import com.cyreza.woodrpg.utils.nms.NMSManager;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends the text as a chat packet of type byte 2 on the player's connection, through the v1_8_R3
 * server classes, so it can only load on that version.
 */
public class ActionBar_v1_8_R3 extends ActionBarManager {

    public ActionBar_v1_8_R3(NMSManager nmsManager) {
        super(nmsManager);
    }

    @Override
    public void sendMessage(Player player, String message) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(message), (byte) 2));
    }
}
