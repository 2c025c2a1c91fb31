/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/** The one world: every online player stands in it. */
public class World {

    public List<Player> getPlayers() {
        return new ArrayList<Player>(Bukkit.getOnlinePlayers());
    }
}
