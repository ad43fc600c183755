package me.zaltanix.event.itemstack;

import me.zaltanix.itemstack.EffectItem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The diamonds and gold dropped by the eating effect are only for show: picking one up is cancelled
 * and the dropped item removed. Other items are picked up as usual.
 */
public class PickUpEffectItem implements Listener {
    @EventHandler
    public void pickUpEffectItem(EntityPickupItemEvent e){
        ItemStack item = e.getItem().getItemStack();
        if(!item.hasItemMeta()){
            return;
        }
        // Both effect items carry the same marker as their display name.
        if(!EffectItem.getEffectDiamond().getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName())){
            return;
        }
        e.setCancelled(true);
        e.getItem().remove();
    }
}
