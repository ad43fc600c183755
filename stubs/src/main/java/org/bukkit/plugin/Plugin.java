/*
 * Stand-in for the Bukkit API (not the real one).
 */
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    PluginDescriptionFile getDescription();

    Logger getLogger();
}
