/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** A plain-text chat component. */
public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(final String text) {
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}
}
