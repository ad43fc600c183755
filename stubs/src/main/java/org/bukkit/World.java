/*
 * Stand-in for the Bukkit API (not the real one): the one world; it keeps the dropped items and
 * prints what is dropped and spawned there.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Item> items = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Item dropItem(Location location, ItemStack item) {
        Item dropped = new Item(location.clone(), item);
        items.add(dropped);
        System.out.println("Dropped " + item + " at " + location);
        return dropped;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        System.out.println("Particle " + particle + " x" + count + " at " + location);
    }

    /** The dropped items still lying in the world. */
    public List<Item> getEntities() {
        return new ArrayList<>(items);
    }

    public void removeEntity(Item item) {
        items.remove(item);
    }
}
