/*
 * Handles the clouds command for players. With no arguments it opens the cloud menu; otherwise it
 * treats the first argument as a cloud name and toggles that cloud in Timer.enabledCloud. Choosing
 * the active cloud turns it off, choosing another switches to it, and choosing one when none is
 * active turns it on.
 */
package me.pridanix.coolclouds.commands;

import me.pridanix.coolclouds.Main;
import me.pridanix.coolclouds.inventory.Menu;
import me.pridanix.coolclouds.objects.Cloud;
import me.pridanix.coolclouds.tasks.Timer;
import me.pridanix.coolclouds.utils.Language;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCloud implements CommandExecutor {

    /**
     * Read when the executor is built, which happens in onEnable after the instance is set.
     */
    private final Main instance = Main.getInstance();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length != 0) {
                Cloud cloud = null;
                // Names match case-insensitively and the first matching cloud decides; if the
                // player lacks its permission, they get the no-permission message and the search
                // ends there.
                for (Cloud candidate : instance.clouds) {
                    if (args[0].equalsIgnoreCase(candidate.getName())) {
                        if (player.hasPermission(candidate.getPermission())) {
                            cloud = candidate;
                            break;
                        } else {
                            player.sendMessage(Language.PREFIX + Language.NO_PERMISSION.toString());
                            return true;
                        }
                    }
                }

                if (cloud != null) {
                    if (Timer.enabledCloud.containsKey(player.getUniqueId())) {
                        Cloud currentCloud = Timer.enabledCloud.get(player.getUniqueId());
                        // Cloud does not override equals, so this is an identity check against the
                        // same object taken from Main.clouds.
                        if (cloud.equals(currentCloud)) {
                            Timer.enabledCloud.remove(player.getUniqueId());
                            player.sendMessage(Language.PREFIX + Language.CLOUD_DISABLED.toString().replace("%type%", cloud.getName()));
                            return true;
                        }
                        Timer.enabledCloud.remove(player.getUniqueId());
                        Timer.enabledCloud.put(player.getUniqueId(), cloud);
                        player.sendMessage(Language.PREFIX + Language.CLOUD_SWITCHED.toString().replace("%currentType%", currentCloud.getName()).replace("%type%", cloud.getName()));
                        return true;
                    } else {
                        Timer.enabledCloud.put(player.getUniqueId(), cloud);
                        player.sendMessage(Language.PREFIX + Language.CLOUD_ENABLED.toString().replace("%type%", cloud.getName()));
                        return true;
                    }
                } else {
                    player.sendMessage(Language.PREFIX + Language.CLOUD_ERROR.toString().replace("%error%", "The cloud does not exist"));
                    return true;
                }

            } else {
                Menu.openInventory(player);
                return true;
            }
        }

        // Non-player senders get false, so Bukkit treats the command as misused.
        return false;
    }
}
