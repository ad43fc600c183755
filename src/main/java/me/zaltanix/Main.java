/*
 * Plugin entry point: onEnable stores the singleton, writes the default config, reads the chat
 * prefix, loads data, registers the yuanxiao command handler and event listeners, builds the
 * language loader and starts metrics. onDisable cancels every task this plugin scheduled. Other
 * classes reach the shared instance and prefix through the static getters, so those values exist
 * only after onEnable has run.
 */
package me.zaltanix;

import me.zaltanix.commands.CommandsHandler;
import me.zaltanix.configuration.Configuration;
import me.zaltanix.configuration.languagefile.LanguageFileLoader;
import me.zaltanix.event.EventRegister;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private static Main instance;
	private static String prefix;
	private CommandsHandler commandsHandler;
	private LanguageFileLoader languageFileLoader;

	public static Main getInstance() {
		return Main.instance;
	}

	public static String getPrefix() {
		return prefix;
	}

	public static void setPrefix(final String newPrefix) {
		prefix = newPrefix;
	}

	public CommandsHandler getCommandHandler() {
		return commandsHandler;
	}

	public LanguageFileLoader getLanguageFileLoader() {
		return languageFileLoader;
	}

	public void reloadLanguageFileLoader() {
		// The old loader is closed before the replacement is built, so getLanguageFileLoader
		// returns the new loader from then on.
		languageFileLoader.close();
		languageFileLoader = new LanguageFileLoader();
	}

	@Override
	public void onEnable() {
		instance = this;
		// Merges default values into the loaded config and writes it back, so missing keys such as
		// Message.Prefix get filled in.
		getConfig().options().copyDefaults(true);
		saveConfig();
		saveDefaultConfig();
		try {
			// Config colour codes written with & become § codes; if the key is missing, the
			// exception leads to the built-in prefix below.
			prefix = getConfig().getString("Message.Prefix").replace("&", "§");
		} catch (Exception e) {
			prefix = "§8§l[§b元宵§8§l] ";
		}
		Configuration.loadData();
		commandsHandler = new CommandsHandler("yuanxiao");
		new EventRegister();
		prefix = getConfig().getString("Message.Prefix").replace("&", "§");

		languageFileLoader = new LanguageFileLoader();

		int pluginId = 6421;
		Metrics metrics = new Metrics(this, pluginId);
		metrics.addCustomChart(new SimplePie("chart_id", () -> "My value"));
	}

	@Override
	public void onDisable() {
		Bukkit.getScheduler().cancelTasks(instance);
	}
}
