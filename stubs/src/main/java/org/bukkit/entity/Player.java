/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

    public final Set<String> permissions = new HashSet<>();
    private final Location location;
    private Inventory openInventory;

    public Player(String name, PrintStream out, Location location) {
        super(name, out);
        this.location = location;
    }

    public UUID getUniqueId() {
        // Offline-mode Bukkit hashes "OfflinePlayer:" plus the name, not the bare name.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /** A copy: moving it does not move the player. */
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public boolean hasPermission(String permission) {
        // Bukkit also honours op status and permission defaults; here only added nodes count.
        return permissions.contains(permission);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        out.println(name + " opens " + inventory);
    }

    public void closeInventory() {
        out.println(name + " closes " + openInventory);
        openInventory = null;
    }
}
