/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final String type;
    private final ItemMeta meta;

    public ItemStack(String type, ItemMeta meta) {
        this.type = type;
        this.meta = meta;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return hasItemMeta() && meta.hasDisplayName() ? meta.getDisplayName() : type;
    }
}
