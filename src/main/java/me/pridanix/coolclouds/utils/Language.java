/*
 * Maps each message key to its config path and built-in default text, and renders it with '&'
 * colour codes translated from one shared YAML config. The nested load constructor prepares
 * language.yml in the plugin data folder, fills in any missing keys, and passes the result to
 * setFile. toString reads that static config, so load or setFile must run before any message is
 * rendered.
 */
package me.pridanix.coolclouds.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.pridanix.coolclouds.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Language {
	PREFIX("prefix","&6[&cCoolClouds&6] &7"),
	INVENTORY_NAME("inventory-name","CoolClouds"),
	CLOUD_ENABLED("cloud-enabled","&7You enabled cloud %type%."),
	CLOUD_DISABLED("cloud-disabled","&cYou disabled cloud %type%."),
	CLOUD_ERROR("cloud-error","&cError with cloud: %error%"),
	CLOUD_SWITCHED("cloud-switched","&7You switched your cloud from %currentType% to %type%"),
	NO_PERMISSION("no-permission","&cYou don't have permission for that cloud.");
	private String path;
	private String def;
	/**
	 * Shared by all constants and null until setFile is called, so toString fails before then.
	 */
	private static YamlConfiguration LANG;
	
	Language(String path, String def) {
		this.path = path;
		this.def = def;
	}
	
	public static void setFile(YamlConfiguration file) {
		LANG = file;
	}
	
	@Override
	public String toString() {
		// A missing key falls back to def, so "&7You enabled cloud %type%." still renders with its
		// colour; placeholders such as %type% are left in the text for the caller to replace.
		return ChatColor.translateAlternateColorCodes('&', LANG.getString(path, def));
	}
	
	public String getDefault() {
		return this.def;
	}
	
	public String getPath() {
		return this.path;
	}
	
	public static class load {
		
		public load() {
			File file = new File(Main.getInstance().getDataFolder(), "language.yml");
			// On first run the bundled language.yml is copied out and used directly. If no bundled
			// copy exists, the new empty file falls through to the default-filling path below.
			if(!file.exists()) {
				try {
					Main.getInstance().getDataFolder().mkdir();
					file.createNewFile();
					InputStream defStream = Main.getInstance().getResource("language.yml");
					if(defStream != null) {
					YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
					defConfig.save(file);
					Language.setFile(defConfig);
					return;
					}
				} catch(IOException e) {
					e.printStackTrace();
					Main.getInstance().getPluginLoader().disablePlugin(Main.getInstance());
					return;
				}
			}
			YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
			for(Language lang : Language.values()) {
				// Only absent keys get defaults, so edited messages are kept.
				if(configuration.getString(lang.getPath()) == null) {
					configuration.set(lang.getPath(), lang.getDefault());
				}
			}
			Language.setFile(configuration);
			Main.LANG = configuration;
			Main.LANG_FILE = file;
			try {
				configuration.save(Main.getInstance().getLangFile());
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
