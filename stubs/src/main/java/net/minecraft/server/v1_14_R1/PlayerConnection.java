/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.v1_14_R1.Console;

/** A player's connection: chat packets are printed as the client would show them. */
public class PlayerConnection {
	public final EntityPlayer player;

	public PlayerConnection(final EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(final Packet<?> packet) {
		if (packet instanceof PacketPlayOutChat) {
			final PacketPlayOutChat chat = (PacketPlayOutChat) packet;
			final String text = chat.component == null ? "" : chat.component.getText();
			Console.print(player.getName(), (chat.type == ChatMessageType.GAME_INFO ? "action bar: " : "chat: ") + text);
		}
	}
}
