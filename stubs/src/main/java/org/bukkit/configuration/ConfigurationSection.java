/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A map read by snakeyaml, in file order; a nested map is a section. */
public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = map.get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = map.get(path);
        return value != null ? value.toString() : def;
    }

    public double getDouble(String path) {
        Object value = map.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public int getInt(String path) {
        Object value = map.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void set(String path, Object value) {
        map.put(path, value);
    }

    /** An item saved in the server's form: "==: org.bukkit.inventory.ItemStack", type and meta. */
    public ItemStack getItemStack(String path) {
        ConfigurationSection item = getConfigurationSection(path);
        if (item == null || !"org.bukkit.inventory.ItemStack".equals(item.getString("=="))) {
            return null;
        }
        ConfigurationSection meta = item.getConfigurationSection("meta");
        return new ItemStack(item.getString("type"), meta == null ? null : new ItemMeta(meta.getString("display-name")));
    }
}
