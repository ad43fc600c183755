/*
 * Keeps the player data YAML in a shared static field: loadData reads playersdata.yml into pd, and
 * savepd writes pd back to the same file, so loadData has to run before savepd.
 */
package me.zaltanix.configuration;

import java.io.File;
import java.io.IOException;

import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration {
	/**
	 * This is a relative path, so it is resolved against the server's working directory.
	 */
	public static File pdfile = new File("plugins/Yuanxiao/playersdata.yml");
	public static FileConfiguration pd;
	public static void loadData() {
		pd = YamlConfiguration.loadConfiguration(pdfile);
		pd.options().copyDefaults(true);
	}
	public static void savepd() {
		try {
			pd.save(pdfile);
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(MessageSender.gm("&c载入playerdata.yml时发生了一些错误！",null));
		}
		
	}
	
}
