/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        // Any size is accepted here; Bukkit rejects custom inventory sizes that are not a multiple
        // of 9 up to 54.
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("inventory \"" + title + "\" size " + items.length);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(", ").append(slot).append('=').append(items[slot]);
            }
        }
        return text.toString();
    }
}
