/*
 * Builds the cloud selection inventory once and opens that same shared inventory for every player;
 * a Menu instance is set as its holder so the click listener can recognise it.
 */
package me.pridanix.coolclouds.inventory;

import me.pridanix.coolclouds.Main;
import me.pridanix.coolclouds.objects.Cloud;
import me.pridanix.coolclouds.utils.Language;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Menu implements InventoryHolder {

    private static Inventory inventory;

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public static void openInventory(Player target) {
        if (inventory == null) {
            int size = Main.getInstance().clouds.size();
            // inventory sizes must be a multiple of 9
            int rest = 9 - size % 9;
            size += rest;
            inventory = Bukkit.createInventory(new Menu(), size, Language.INVENTORY_NAME.toString());
            for (Cloud cloud : Main.getInstance().clouds) {
                // Each icon goes at its configured slot, which must fall inside the computed size.
                inventory.setItem(cloud.getItemSlot(), cloud.getIcon());
            }
        }
        target.openInventory(inventory);
    }
}
