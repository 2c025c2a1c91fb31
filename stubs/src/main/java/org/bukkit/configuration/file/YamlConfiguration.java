/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    public YamlConfiguration(Map<String, Object> map) {
        super(map == null ? new LinkedHashMap<String, Object>() : map);
    }

    public static YamlConfiguration loadConfiguration(InputStream stream) {
        return new YamlConfiguration(new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8)));
    }

    /** A file that cannot be read gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        // Bukkit logs an unreadable file and also returns an empty configuration on invalid YAML;
        // here nothing is logged and a snakeyaml parse error is thrown.
        try (InputStream stream = new FileInputStream(file)) {
            return loadConfiguration(stream);
        } catch (IOException e) {
            return new YamlConfiguration(null);
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(map, writer);
        }
    }
}
