/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.craftbukkit.v1_8_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A console server: loads the plugin that plugin.yml on the classpath names, then carries out the
 * players' actions typed one a line, printing what they cause.
 */
public class CraftServer {

    private final PrintStream out;
    public final World world = new World();
    public final CommandSender console;
    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;

    public CraftServer(PrintStream out) {
        this.out = out;
        console = new CommandSender("console", out);
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Creates the main class, gives it the data folder pluginsFolder/NAME and enables it. */
    public void load(File pluginsFolder) throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ConfigurationSection declared = description.getConfigurationSection("commands");
        for (String name : declared.getKeys(false)) {
            // Only each command's usage is read; Bukkit also registers the aliases listed in
            // plugin.yml.
            commands.put(name, new Command(declared.getConfigurationSection(name).getString("usage")));
        }
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        pluginsFolder.mkdirs();
        plugin.init(this, new File(pluginsFolder, description.getString("name")));
        plugin.setEnabled(true);
    }

    /** Carries out one typed line; false once the server has stopped. */
    public boolean handle(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join":
                double[] at = words.length > 4 ? new double[] {Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])} : new double[] {0, 64, 0};
                CraftPlayer player = new CraftPlayer(words[1], out, new Location(world, at[0], at[1], at[2]));
                players.put(words[1], player);
                out.println(words[1] + " joins at " + at[0] + " " + at[1] + " " + at[2]);
                break;
            case "perm":
                players.get(words[1]).permissions.add(words[2]);
                break;
            case "command":
                CommandSender sender = words[1].equals("console") ? console : players.get(words[1]);
                // The label must match exactly; Bukkit lowercases the typed label before looking
                // the command up.
                Command command = commands.get(words[2]);
                if (command == null) {
                    sender.sendMessage("Unknown command.");
                } else {
                    command.execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
                }
                break;
            case "click":
                CraftPlayer clicker = players.get(words[1]);
                if (clicker.getOpenInventory() == null) {
                    out.println(words[1] + " has no inventory open");
                    break;
                }
                InventoryClickEvent event = new InventoryClickEvent(clicker, clicker.getOpenInventory(), Integer.parseInt(words[2]));
                pluginManager.callEvent(event);
                out.println(words[1] + " click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
                break;
            case "tick":
                for (int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1; ticks > 0; ticks--) {
                    // Ticks run only when typed, one scheduler pass each, not on Bukkit's steady
                    // clock of twenty a second.
                    scheduler.tick();
                }
                break;
            case "stop":
                // Stopping only disables the plugin; Bukkit's shutdown also kicks the players and
                // saves the worlds.
                plugin.setEnabled(false);
                return false;
            default:
                out.println("Unknown line: " + line);
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        CraftServer server = new CraftServer(out);
        server.load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
            try {
                if (!server.handle(line == null ? "stop" : line)) {
                    return;
                }
            } catch (RuntimeException | ReflectiveOperationException e) {
                out.println("Could not run \"" + line + "\": " + e);
            }
        } while (line != null);
    }
}
