/*
 * Stand-in for the Bukkit API (not the real one): the particles the plug-in spawns.
 */
package org.bukkit;

public enum Particle {
    EXPLOSION_HUGE, FLAME
}
