/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.craftbukkit.v1_8_R2.entity;

import java.io.PrintStream;

import net.minecraft.server.v1_8_R2.EntityPlayer;
import net.minecraft.server.v1_8_R2.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    private final EntityPlayer handle;

    public CraftPlayer(String name, PrintStream out, Location location) {
        super(name, out, location);
        handle = new EntityPlayer(new PlayerConnection(name, out));
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
