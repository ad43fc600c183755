/*
 * Stand-in for the Bukkit API (not the real one): a player finishes eating an item; getItem gives a
 * copy of it.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends Event implements Cancellable {
    private final Player player;
    private final ItemStack item;

    public PlayerItemConsumeEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item.clone();
    }

    public ItemStack getItem() {
        return item.clone();
    }

    public Player getPlayer() {
        return player;
    }
}
