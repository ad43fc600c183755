/*
 * Stand-in for the Bukkit API (not the real one): an online player with a client locale, an op
 * flag, health and food, a 36-slot inventory, a cursor and at most one open view. Messages are
 * printed as "[name] text" and kept for reading back.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final String locale;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private boolean op;
    private double health = 20;
    private int foodLevel = 20;
    private ItemStack cursor = new ItemStack(Material.AIR);
    private InventoryView openView;

    public Player(String name, String locale) {
        this.name = name;
        this.locale = locale;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /** Every message this player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return new AttributeInstance(20);
    }

    public Location getLocation() {
        return new Location(Bukkit.getServer().getWorld(), 0, 64, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null || item.getAmount() <= 0 ? new ItemStack(Material.AIR) : item.clone();
    }

    /** The open view, or null when the player has no panel open. */
    public InventoryView getOpenInventory() {
        return openView;
    }

    public InventoryView openInventory(Inventory top) {
        closeInventory();
        openView = new InventoryView(this, top);
        return openView;
    }

    /** Fires InventoryCloseEvent for the open view; the cursor goes back into the inventory. */
    public void closeInventory() {
        InventoryView view = openView;
        if (view == null) {
            return;
        }
        openView = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        if (cursor.getType() != Material.AIR) {
            inventory.addItem(cursor);
            setItemOnCursor(null);
        }
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }
}
