/*
 * Stand-in for the Bukkit API (not the real one): a plug-in loaded by the stand-in server, with its
 * data folder plugins/<name> and config.yml over the jar's config.yml as defaults.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private File configFile;
    private URLClassLoader loader;
    private FileConfiguration config;
    private boolean enabled;

    /** Called by the stand-in server right after it has built the plug-in. */
    public void init(PluginDescriptionFile description, URLClassLoader loader) {
        this.description = description;
        this.loader = loader;
        this.dataFolder = new File("plugins", description.getName());
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * This stub returns any plugin's command, while Bukkit's getCommand gives null for a command
     * another plugin owns.
     */
    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        URL defaults = loader.findResource("config.yml");
        if (defaults != null) {
            try (Reader reader = new InputStreamReader(defaults.openStream(), StandardCharsets.UTF_8)) {
                config.setDefaults(YamlConfiguration.loadConfiguration(reader));
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Cannot read the jar's config.yml", e);
            }
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Cannot save config.yml", e);
        }
    }

    public void saveDefaultConfig() {
        URL resource = loader.findResource("config.yml");
        // Without a config.yml in the jar this stub returns quietly, while Bukkit's
        // saveDefaultConfig throws IllegalArgumentException.
        if (configFile.exists() || resource == null) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = resource.openStream()) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Cannot save the default config.yml", e);
        }
    }
}
