/*
 * Wraps ItemStack construction. The constructor builds the item at once, applying a display name
 * and lore only when they are non-null, and get returns the finished stack. Setting light adds a
 * level-1 LUCK enchantment with the level restriction ignored, which gives the item the enchanted
 * glint.
 */
package me.zaltanix.itemstack;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemCreator {
    private ItemStack itemstack;

    public ItemStack get(){
        return itemstack;
    }

    public ItemCreator(Material material, String displayName, List<String> lore, boolean light){
        ItemStack itemstack = new ItemStack(material);
        ItemMeta im = itemstack.getItemMeta();

        if (displayName != null){
            im.setDisplayName(displayName);
        }
        if (lore != null){
            im.setLore(lore);
        }
        if (light) {
            im.addEnchant(Enchantment.LUCK, 1, true);
        }

        // getItemMeta returns a copy, so the meta must be written back here or none of the changes
        // above would stick.
        itemstack.setItemMeta(im);
        this.itemstack = itemstack;
    }
}
