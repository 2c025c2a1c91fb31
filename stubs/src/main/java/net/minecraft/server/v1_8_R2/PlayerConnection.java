/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package net.minecraft.server.v1_8_R2;

import java.io.PrintStream;

/** Prints each packet the player receives. */
public class PlayerConnection {

    private final String name;
    private final PrintStream out;

    public PlayerConnection(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public void sendPacket(PacketPlayOutWorldParticles packet) {
        out.println(name + " receives " + packet);
    }
}
