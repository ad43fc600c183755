/*
 * Stand-in for the Bukkit API (not the real one). The cancelled flag lives here for every event
 * that implements Cancellable.
 */
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
