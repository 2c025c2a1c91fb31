/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package net.minecraft.server.v1_8_R2;

public class PacketPlayOutWorldParticles {

    private final String text;

    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
        text = "particle " + particle + " at " + x + " " + y + " " + z + " offsets " + offsetX + " " + offsetY + " " + offsetZ + " speed " + speed + " count " + count;
    }

    @Override
    public String toString() {
        return text;
    }
}
