/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R2.CraftServer;
import org.bukkit.plugin.PluginManager;

public abstract class JavaPlugin {

    private CraftServer server;
    private File dataFolder;
    private boolean enabled;

    /** Called by the server before onEnable. */
    public final void init(CraftServer server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Calls onEnable or onDisable when the state changes, as the server's plugin loader does. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public CraftServer getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginManager getPluginLoader() {
        return server.getPluginManager();
    }

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }
}
