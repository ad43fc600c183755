/*
 * Gives a player one item only when their main inventory has at least one empty slot; otherwise it
 * sends a full-inventory message. The outcome is read afterwards through getIsReceive.
 */
package me.zaltanix.itemstack;

import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ItemGiver { //出货器（自动判断背包是否存有足够格子来存放，有则发给玩家并配置isreceive，没有则玩家消息提示）
    private boolean isreceive;

    public boolean getIsReceive(){
        return isreceive; //使用后即可获取是否领取成功
    }

    public ItemGiver(Player p, ItemStack item){
        if (isFree(p)) { //先检测背包是否有空闲格子
            p.getInventory().addItem(item);
            isreceive = true; //是否领取成功属性
        } else {
            isreceive = false;
            MessageSender.sm("&c背包满了，无法获取物品，请先为你的背包留出空位！",p);
        }
    }

    /**
     * Checks slots 0 to 35, the hotbar and main storage, so armour and off-hand slots never count
     * as free; a null or AIR slot counts as empty.
     */
    public boolean isFree(Player p){ //检测背包格子（充足返回true）
        PlayerInventory inventory = p.getInventory();
        for (int i = 0; i< 36; i++){
            if (inventory.getItem(i) == null || inventory.getItem(i).getType().equals(Material.AIR)){
                return true;
            }
        }
        return false;
    }
}
