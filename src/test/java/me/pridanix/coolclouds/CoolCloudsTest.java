package me.pridanix.coolclouds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.pridanix.coolclouds.tasks.Timer;
import me.pridanix.coolclouds.utils.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R2.CraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the plugin, typed into the stand-in server the way a person runs it.
 */
public class CoolCloudsTest {

    private static final String STEVE = "[Steve] §6[§cCoolClouds§6] §7";
    private static final String MENU = "Steve opens inventory \"CoolClouds\" size 9, 0=§bRain Cloud, 2=§fSnow Cloud, 4=§6Flame Cloud\n";
    private static final String CLOUDS = "Clouds:\n"
            + "  Mist:\n"
            + "    permission: mist\n"
            + "    effect: {type: cloud, motX: 0.1, motY: 0.2, motZ: 0.3, speed: 0.5, amount: 4}\n"
            + "    inventory: {slot: 0}\n"
            + "    location: {x: 1, y: 2, z: 3}\n"
            + "  Odd:\n"
            + "    permission: odd\n"
            + "    effect: {type: bogus}\n"
            + "    inventory: {slot: 1}\n"
            + "    location: {}\n";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private CraftServer server;

    private File dataFile(String name) {
        File file = new File(plugins.getRoot(), "CoolClouds/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    private void write(String name, String text) throws IOException {
        Files.write(dataFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    private String printed() throws IOException {
        String text = output.toString("UTF-8");
        output.reset();
        return text;
    }

    private String type(String... lines) throws Exception {
        for (String line : lines) {
            server.handle(line);
        }
        return printed();
    }

    /** Starts the server on the plugins folder, then types the lines; returns all it printed. */
    private String start(String... lines) throws Exception {
        Timer.enabledCloud.clear();
        server = new CraftServer(new PrintStream(output, true, "UTF-8"));
        server.load(plugins.getRoot());
        return type(lines);
    }

    @Test
    public void enableSeedsTheDataFolderAndLoadsTheBundledClouds() throws Exception {
        String console = start("join Steve", "command Steve clouds Rain");
        assertTrue(read("clouds.yml").contains("display-name: §bRain Cloud"));
        assertTrue(read("language.yml").contains("inventory-name: CoolClouds"));
        assertTrue(console.indexOf("Loaded cloud: Rain") < console.indexOf("Loaded cloud: Snow"));
        assertTrue(console.indexOf("Loaded cloud: Snow") < console.indexOf("Loaded cloud: Flame"));
        assertTrue(console.contains("Loaded 3 clouds!"));
        assertTrue(console.endsWith(STEVE + "§cYou don't have permission for that cloud.\n"));
    }

    @Test
    public void cloudsCommandOpensTheMenuForPlayersAndSendsUsageToTheConsole() throws Exception {
        start("join Steve");
        assertEquals(MENU, type("command Steve clouds"));
        assertEquals("[console] /clouds [cloud]\n", type("command console clouds"));
    }
}
