/*
 * Stand-in for the Bukkit API (not the real one): a player finishes eating an item.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerItemConsumeEvent extends Event implements Cancellable {
    private final Player player;

    public PlayerItemConsumeEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
