/*
 * Stand-in for the Bukkit API (not the real one): an item dropped in the world. The pickup delay
 * counts down in real time, 20 ticks a second.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item {
    private final Location location;
    private final ItemStack stack;
    private long pickupAt;

    public Item(Location location, ItemStack stack) {
        this.location = location;
        this.stack = stack.clone();
    }

    public ItemStack getItemStack() {
        return stack.clone();
    }

    public void setPickupDelay(int ticks) {
        pickupAt = System.currentTimeMillis() + ticks * 50L;
    }

    public int getPickupDelay() {
        return (int) Math.max(0, (pickupAt - System.currentTimeMillis() + 49) / 50);
    }

    public void remove() {
        location.getWorld().removeEntity(this);
    }
}
