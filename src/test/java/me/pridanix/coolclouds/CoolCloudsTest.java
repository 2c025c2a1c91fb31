/*
 * Runs the plugin end to end inside the console CraftServer: each test may seed files in a
 * temporary plugins folder, starts a fresh server that loads and enables the plugin, then types
 * join, perm, command, click and tick lines and compares what was printed. The server, the players
 * and the particle packets all print into one UTF-8 buffer, and printed() drains it, so each
 * type() call returns only the output of its own lines. start() clears the static
 * Timer.enabledCloud first, so clouds switched on in one test cannot carry into the next.
 */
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

    /**
     * Start of every chat line Steve receives: the sender tag CommandSender prints, then the
     * plugin's coloured prefix, so each expectation only appends the message body.
     */
    private static final String STEVE = "[Steve] §6[§cCoolClouds§6] §7";
    /**
     * Expected line for Steve opening the menu; Inventory lists only filled slots, each by its
     * item's display name, here three clouds in slots 0, 2 and 4.
     */
    private static final String MENU = "Steve opens inventory \"CoolClouds\" size 9, 0=§bRain Cloud, 2=§fSnow Cloud, 4=§6Flame Cloud\n";
    /**
     * A clouds.yml with one complete cloud, Mist, and one, Odd, whose particle type matches no
     * EnumParticle constant and whose location is empty.
     */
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

    /**
     * A new folder for each test, so files written or seeded by one test never reach another.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private CraftServer server;

    /**
     * Resolves a file in plugins/CoolClouds, the data folder the tests expect load() to give the
     * plugin; parent folders are made so write() works before the server starts.
     */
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

    /**
     * Resetting after reading means the next call returns only output printed since.
     */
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
        // The constructor also points Bukkit at this server, replacing the one from the previous
        // test.
        server = new CraftServer(new PrintStream(output, true, "UTF-8"));
        server.load(plugins.getRoot());
        return type(lines);
    }

    @Test
    public void enableSeedsTheDataFolderAndLoadsTheBundledClouds() throws Exception {
        // Steve holds no permission node, so asking for Rain is refused even though the cloud
        // loaded.
        String console = start("join Steve", "command Steve clouds Rain");
        assertTrue(read("clouds.yml").contains("display-name: §bRain Cloud"));
        assertTrue(read("language.yml").contains("inventory-name: CoolClouds"));
        // Clouds must be reported in the order Rain, Snow, Flame.
        assertTrue(console.indexOf("Loaded cloud: Rain") < console.indexOf("Loaded cloud: Snow"));
        assertTrue(console.indexOf("Loaded cloud: Snow") < console.indexOf("Loaded cloud: Flame"));
        assertTrue(console.contains("Loaded 3 clouds!"));
        assertTrue(console.endsWith(STEVE + "§cYou don't have permission for that cloud.\n"));
    }

    @Test
    public void cloudsCommandOpensTheMenuForPlayersAndSendsUsageToTheConsole() throws Exception {
        start("join Steve");
        assertEquals(MENU, type("command Steve clouds"));
        // Command prints the plugin.yml usage, with <command> replaced by the label, when the
        // executor returns false; that is what the console is expected to get.
        assertEquals("[console] /clouds [cloud]\n", type("command console clouds"));
    }

    @Test
    public void cloudsCommandSwitchesTheNamedCloudOnOverAndOff() throws Exception {
        start("join Steve", "perm Steve coolclouds.rain", "perm Steve coolclouds.snow");
        // The mixed-case name checks that cloud names match regardless of case; the next two lines
        // check that a second cloud replaces the first and that naming the enabled cloud again
        // turns it off.
        assertEquals(STEVE + "§7You enabled cloud Rain.\n", type("command Steve clouds rAIN"));
        assertEquals(STEVE + "§7You switched your cloud from Rain to Snow\n", type("command Steve clouds Snow"));
        assertEquals(STEVE + "§cYou disabled cloud Snow.\n", type("command Steve clouds snow"));
        assertEquals(STEVE + "§cYou don't have permission for that cloud.\n", type("command Steve clouds Flame"));
        assertEquals(STEVE + "§cError with cloud: The cloud does not exist\n", type("command Steve clouds Hail"));
        // With Steve's cloud off again, a tick must print nothing at all.
        assertEquals("", type("tick"));
    }

    @Test
    public void menuClicksAreCancelledAndToggleCloudsWithPermission() throws Exception {
        start("join Steve", "perm Steve coolclouds.rain", "perm Steve coolclouds.snow", "command Steve clouds");
        // Slot 1 is empty: the click is still cancelled but sends no message.
        assertEquals("Steve click cancelled\n", type("click Steve 1"));
        assertEquals(STEVE + "§cYou don't have permission for that cloud.\nSteve click cancelled\n", type("click Steve 4"));
        String enabled = type("click Steve 0");
        // A successful click closes the menu before the message, so the later checks reopen it
        // with the command each time.
        assertTrue(enabled.startsWith("Steve closes inventory"));
        assertTrue(enabled.endsWith(STEVE + "§7You enabled cloud Rain.\nSteve click cancelled\n"));
        assertTrue(type("command Steve clouds", "click Steve 2").contains(STEVE + "§7You switched your cloud from Rain to Snow\n"));
        assertTrue(type("command Steve clouds", "click Steve 2").contains(STEVE + "§cYou disabled cloud Snow.\n"));
    }

    @Test
    public void eachTickSendsTheCloudToPlayersInRangeAndSwitchesOffAnUnknownParticle() throws Exception {
        write("clouds.yml", CLOUDS);
        start("join Steve", "join Alex 10 64 0", "join Bob 20 64 0", "perm Steve mist", "perm Bob odd",
                "command Steve clouds Mist", "command Bob clouds Odd");
        // Steve stands at the default 0 64 0, so Mist's location 1 2 3 puts the particles at 1.0
        // 66.0 3.0; motX, motY, motZ and speed reappear as the offsets and speed.
        String packet = " receives particle CLOUD at 1.0 66.0 3.0 offsets 0.1 0.2 0.3 speed 0.5 count 3\n";
        String ticked = type("tick");
        // Alex, 10 blocks along x, gets Steve's packet, while Bob, 20 along, must get none.
        assertTrue(ticked.contains("Steve" + packet));
        assertTrue(ticked.contains("Alex" + packet));
        // BOGUS has no EnumParticle constant, so Bob sees the enum lookup error; the next tick
        // printing nothing about Bob shows his cloud was switched off.
        assertTrue(ticked.contains("[Bob] §6[§cCoolClouds§6] §7§cError with cloud: No enum constant net.minecraft.server.v1_8_R2.EnumParticle.BOGUS\n"));
        assertFalse(ticked.contains("Bob receives"));
        assertFalse(type("tick").contains("Bob"));
    }

    @Test
    public void brokenCloudsFileRegistersNothing() throws Exception {
        // Mist lacks effect, inventory and location, so loading it fails and the command later
        // falls back to the usage line.
        write("clouds.yml", "Clouds:\n  Mist:\n    permission: mist\n");
        String printed = start("join Steve", "perm Steve mist", "command Steve clouds Mist", "tick");
        assertTrue(printed.contains("Error loading cloud: "));
        assertFalse(printed.contains("Loaded 1 clouds!"));
        assertTrue(printed.endsWith("[Steve] /clouds [cloud]\n"));
    }

    @Test
    public void messagesComeFromLanguageFileWithMissingKeysWrittenBack() throws Exception {
        write("language.yml", "cloud-enabled: '&aCloud %type% is on'\n");
        assertTrue(start("join Steve", "perm Steve coolclouds.rain", "command Steve clouds Rain").endsWith(STEVE + "§aCloud Rain is on\n"));
        String language = read("language.yml");
        assertTrue(language.contains("cloud-enabled: '&aCloud %type% is on'"));
        // Missing keys are written back with their default text; the doubled apostrophe is YAML's
        // escape inside single quotes.
        assertTrue(language.contains("no-permission: '&cYou don''t have permission for that cloud.'"));
    }

    @Test
    public void colouredSizedAndNoteParticlesCarryTheirValueInTheOffsets() throws Exception {
        start("join Steve", "join Bob 20 64 0");
        Location at = new Location(server.world, 0, 64, 0);
        ParticleEffect.REDSTONE.play(at, new Color(255, 128, 0), 1, 2);
        ParticleEffect.EXPLOSION_HUGE.play(at, 0.25F, 0, 1);
        ParticleEffect.NOTE.play(at, 30, 0, 1);
        String sent = printed();
        // Each colour channel is divided by 255: 255 gives 1.0, 128 gives 0.5019608 and 0 gives
        // 0.0.
        assertTrue(sent.contains("Steve receives particle REDSTONE at 0.0 64.0 0.0 offsets 1.0 0.5019608 0.0 speed 1.0 count 1\n"));
        // Bob, 20 blocks away, receives the huge explosion but not the redstone, so the reach
        // differs between these two calls.
        assertTrue(sent.contains("Bob receives particle EXPLOSION_HUGE at 0.0 64.0 0.0 offsets 1.5 0.0 0.0 speed 0.0 count 0\n"));
        assertTrue(sent.contains("Steve receives particle NOTE at 0.0 64.0 0.0 offsets 1.0 0.0 0.0 speed 0.0 count 0\n"));
        assertFalse(sent.contains("Bob receives particle REDSTONE"));
    }

    @Test
    public void stopDisablesThePlugin() throws Exception {
        start();
        // handle returns false only for stop, and disabling must clear the plugin's instance.
        assertFalse(server.handle("stop"));
        assertNull(Main.getInstance());
    }
}
