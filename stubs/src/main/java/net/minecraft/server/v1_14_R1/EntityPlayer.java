/* Stand-in: part of the plain replacement of the Minecraft server (stubs/), not the real server. */
package net.minecraft.server.v1_14_R1;

/** The server side of a player: here only its name and connection. */
public class EntityPlayer {
	public PlayerConnection playerConnection;
	private final String name;

	public EntityPlayer(final String name) {
		this.name = name;
		this.playerConnection = new PlayerConnection(this);
	}

	public String getName() {
		return name;
	}
}
