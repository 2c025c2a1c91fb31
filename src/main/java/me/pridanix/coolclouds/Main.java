/*
 * Starts the plugin: it loads the language text, reads each cloud definition from clouds.yml in
 * the data folder into the shared clouds list, then registers the clouds command, the menu click
 * listener and a repeating particle task. On first run the file is created from the bundled
 * clouds.yml resource. The command, menu, listener and task all reach Main.clouds through
 * getInstance, so the list has to be filled before they are registered, which the order in
 * onEnable ensures.
 */
package me.pridanix.coolclouds;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.pridanix.coolclouds.commands.CommandCloud;
import me.pridanix.coolclouds.listeners.InventoryListener;
import me.pridanix.coolclouds.objects.Cloud;
import me.pridanix.coolclouds.objects.Loc;
import me.pridanix.coolclouds.tasks.Timer;
import me.pridanix.coolclouds.utils.Language;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Set first in onEnable so that getInstance works for Language and for the objects built later
     * in this method; it is cleared again on disable.
     */
    private static Main instance;
    public static YamlConfiguration LANG;
    public static File LANG_FILE;

    /**
     * Holds one Cloud per key under Clouds in clouds.yml, in the order the keys are read; it is
     * filled only in onEnable.
     */
    public List<Cloud> clouds = new ArrayList<>();

    public void onEnable() {
        instance = this;
        new Language.load();
        // Startup stops here if the plugin is no longer enabled after the language step.
        if (!this.isEnabled()) return;

        Bukkit.getConsoleSender().sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Attempting to load clouds...");
        try {
            File file = new File(this.getDataFolder(), "clouds.yml");
            if (!file.exists()) {
                try {
                    // On first run the folder and an empty file are created, then filled with the
                    // bundled resource's contents if the jar has one; an I/O failure here disables
                    // the plugin and ends startup.
                    this.getDataFolder().mkdirs();
                    file.createNewFile();
                    InputStream defStream = this.getInstance().getResource("clouds.yml");
                    if (defStream != null) {
                        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
                        defConfig.save(file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    this.getInstance().getPluginLoader().disablePlugin(this.getInstance());
                    return;
                }
            }
            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
            ConfigurationSection wrapper = configuration.getConfigurationSection("Clouds");

            // getKeys(false) lists only the direct children of Clouds, so each key becomes a
            // cloud's name; each cloud needs effect, inventory and location sections, and numeric
            // keys that are missing read as 0.
            for (String cloudName : wrapper.getKeys(false)) {
                ConfigurationSection cloud = wrapper.getConfigurationSection(cloudName);
                String permission = cloud.getString("permission");
                ConfigurationSection effect = cloud.getConfigurationSection("effect");
                String type = effect.getString("type");
                float motX = (float) effect.getDouble("motX");
                float motY = (float) effect.getDouble("motY");
                float motZ = (float) effect.getDouble("motZ");
                float speed = (float) effect.getDouble("speed");
                int amount = effect.getInt("amount");
                ConfigurationSection inventoryWrapper = cloud.getConfigurationSection("inventory");
                ItemStack icon = inventoryWrapper.getItemStack("icon");
                int slot = inventoryWrapper.getInt("slot");
                ConfigurationSection locationWrapper = cloud.getConfigurationSection("location");
                double x = locationWrapper.getDouble("x");
                double y = locationWrapper.getDouble("y");
                double z = locationWrapper.getDouble("z");
                Loc loc = new Loc(x, y, z);
                clouds.add(new Cloud(cloudName, permission, icon, slot, type, motX, motY, motZ, speed, amount, loc));
                Bukkit.getConsoleSender().sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Loaded cloud: " + cloudName);
            }
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Error loading cloud: " + e.getLocalizedMessage());
            return;
        }
        Bukkit.getConsoleSender().sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Loaded " + clouds.size() + " clouds!");
        this.getCommand("clouds").setExecutor(new CommandCloud());
        this.getServer().getPluginManager().registerEvents(new InventoryListener(), this);
        // Runs Timer on the main thread with no delay and a period of one tick.
        this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Timer(), 0L, 1L);
    }

    public void onDisable() {
        instance = null;
    }

    public File getLangFile() {
        return LANG_FILE;
    }

    public static Main getInstance() {
        return instance;
    }
}
