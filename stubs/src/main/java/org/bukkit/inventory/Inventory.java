/*
 * Stand-in for the Bukkit API (not the real one): numbered slots holding copies of the items put in
 * them; an empty slot holds null.
 */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        boolean empty = item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
        items[slot] = empty ? null : item.clone();
    }

    /**
     * Fills similar stacks up to the material's stack size, then empty slots in order; what does not
     * fit comes back by argument index.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < added.length; n++) {
            ItemStack item = added[n].clone();
            int max = item.getType().getMaxStackSize();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                    ItemStack there = items[slot];
                    if (pass == 0 ? there == null || !there.isSimilar(item) : there != null) {
                        continue;
                    }
                    int stored = there == null ? 0 : there.getAmount();
                    int moved = Math.min(item.getAmount(), max - stored);
                    ItemStack stack = item.clone();
                    stack.setAmount(stored + moved);
                    setItem(slot, stack);
                    item.setAmount(item.getAmount() - moved);
                }
            }
            if (item.getAmount() > 0) {
                leftover.put(n, item);
            }
        }
        return leftover;
    }
}
