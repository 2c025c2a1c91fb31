/*
 * Handles clicks in the cloud menu. It blocks moving items, maps the clicked icon to a cloud by
 * its display name and, if the player has permission, toggles that cloud in Timer.enabledCloud
 * with the same enable, switch and disable outcomes as the clouds command.
 */
package me.pridanix.coolclouds.listeners;

import me.pridanix.coolclouds.Main;
import me.pridanix.coolclouds.inventory.Menu;
import me.pridanix.coolclouds.objects.Cloud;
import me.pridanix.coolclouds.tasks.Timer;
import me.pridanix.coolclouds.utils.Language;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryListener implements Listener {
    private final Main instance = Main.getInstance();

    @EventHandler
    private void onClick(InventoryClickEvent evt) {
        Inventory inventory = evt.getInventory();
        // Only inventories held by Menu are handled; clicks in any other inventory are left alone.
        if (inventory.getHolder() instanceof Menu) {
            // Cancelling keeps players from taking or placing items in the menu.
            evt.setCancelled(true);
            Player player = (Player) evt.getWhoClicked();
            ItemStack icon = evt.getCurrentItem();
            if (icon != null && icon.hasItemMeta()) {
                ItemMeta meta = icon.getItemMeta();
                if (meta.hasDisplayName()) {
                    String cloudName = icon.getItemMeta().getDisplayName();
                    Cloud cloud = null;
                    for (Cloud candidate : instance.clouds) {
                        // Matching uses contains, so a display name with extra text around the
                        // cloud name still matches, and the first cloud in Main.clouds whose name
                        // appears wins: a cloud named Rain listed before Rainbow would match an
                        // icon named Rainbow.
                        if (cloudName.contains(candidate.getName())) {
                            cloud = candidate;
                            break;
                        }
                    }
                    // Clicks on empty slots, on icons without a display name, or on names matching
                    // no cloud do nothing beyond the cancel.
                    if (cloud == null) return;
                    if (player.hasPermission(cloud.getPermission())) {
                        // The menu is closed before the toggle whenever the player has permission.
                        player.closeInventory();
                        if (Timer.enabledCloud.containsKey(player.getUniqueId())) {
                            Cloud currentCloud = Timer.enabledCloud.get(player.getUniqueId());
                            if (currentCloud.equals(cloud)) {
                                Timer.enabledCloud.remove(player.getUniqueId());
                                player.sendMessage(Language.PREFIX + Language.CLOUD_DISABLED.toString().replace("%type%", cloud.getName()));
                                return;
                            }
                            Timer.enabledCloud.remove(player.getUniqueId());
                            Timer.enabledCloud.put(player.getUniqueId(), cloud);
                            player.sendMessage(Language.PREFIX + Language.CLOUD_SWITCHED.toString().replace("%currentType%", currentCloud.getName()).replace("%type%", cloud.getName()));
                        } else {
                            player.sendMessage(Language.PREFIX + Language.CLOUD_ENABLED.toString().replace("%type%", cloud.getName()));
                            Timer.enabledCloud.put(player.getUniqueId(), cloud);
                            return;
                        }
                    } else {
                        player.sendMessage(Language.PREFIX + Language.NO_PERMISSION.toString());
                    }
                }
            }
        }
    }
}
