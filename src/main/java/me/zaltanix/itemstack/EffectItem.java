/*
 * Creates two marker items, a diamond and a gold ingot, that share one display name made only of
 * colour codes and differ only in material.
 */
package me.zaltanix.itemstack;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class EffectItem {
    public static ItemStack getEffectDiamond(){ //元宵效果标记item
        return new ItemCreator(Material.DIAMOND, "§2§5§2§1§1§1§4§1§4§2§4§9§1§1§5§3§0§0", null, false).get();
    }

    public static ItemStack getEffectGold(){
        return new ItemCreator(Material.GOLD_INGOT, "§2§5§2§1§1§1§4§1§4§2§4§9§1§1§5§3§0§0", null, false).get();
    }
}
