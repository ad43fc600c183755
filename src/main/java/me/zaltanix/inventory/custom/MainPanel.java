/*
 * Builds a 9-slot menu for the named player, with black glass in slots 0 to 2 and 6 to 8 and the
 * three machine items in slots 3, 4 and 5. It has no MyInventoryHolder, so it carries no state.
 */
package me.zaltanix.inventory.custom;

import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.itemstack.MainPanelItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MainPanel {

    public static Inventory getInv(String opener) {
        Player opener_player = Bukkit.getPlayer(opener);
        // Passing null as the holder means getHolder() on this inventory returns no
        // MyInventoryHolder.
        Inventory inventory = Bukkit.createInventory(null, 9, MessageSender.gm("&9请选择操作", opener_player));
        int[] glass = {0, 1, 2, 6, 7, 8};
        for (int n : glass) {
            inventory.setItem(n, new ItemStack(Material.BLACK_STAINED_GLASS_PANE));
        }
        inventory.setItem(3, MainPanelItem.getMachine1(opener_player));
        inventory.setItem(4, MainPanelItem.getMachine2(opener_player));
        inventory.setItem(5, MainPanelItem.getMachine3(opener_player));
        return inventory;
    }
}
