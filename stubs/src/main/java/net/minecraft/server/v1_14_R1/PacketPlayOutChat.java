/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A chat packet: a component and where it shows. */
public class PacketPlayOutChat implements Packet<Object> {
	final IChatBaseComponent component;
	final ChatMessageType type;

	public PacketPlayOutChat(final IChatBaseComponent component, final ChatMessageType type) {
		this.component = component;
		this.type = type;
	}
}
