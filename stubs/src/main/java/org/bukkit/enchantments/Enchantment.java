/*
 * Stand-in for the Bukkit API (not the real one): the enchantment the plug-in uses for glowing items.
 */
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment LUCK = new Enchantment();

    private Enchantment() {
    }
}
