/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** Where a chat packet shows: chat, system message or the action bar (GAME_INFO). */
public enum ChatMessageType {
	CHAT,
	SYSTEM,
	GAME_INFO
}
