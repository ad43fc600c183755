/*
 * Stops a yuanxiao item from being used on right click and tells the player to put it in a bowl
 * through the yuanxiao menu instead.
 */
package me.zaltanix.event.itemstack;

import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class YuanxiaoThrowEvent implements Listener {
    @EventHandler
    public void throwYuanxiao(PlayerInteractEvent e){
        Player p = e.getPlayer();

        //必须手持物品
        ItemStack itemInHand = e.getItem();
        // getItem is null when the hand is empty, so that check has to come before the meta and
        // lore checks.
        if(itemInHand == null || !itemInHand.hasItemMeta()){
            return;
        }
        if(itemInHand.getItemMeta().getLore()==null){return;}

        //非右键不触发
        if(!e.getAction().equals(Action.RIGHT_CLICK_AIR) &&
        !e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            return;
        }
        //非元宵不触发事件
        String lore_mark = itemInHand.getItemMeta().getLore().get(0);
        // The first lore line must contain the YuanxiaoItem marker and be at most 34 characters
        // long; longer lines are ignored, so other marked items with longer lore are not blocked.
        if(!lore_mark.contains(YuanxiaoItem.mark)){return;}
        if(lore_mark.length()>34){return;}

        //恭喜你成功检测到右键弹汤圆行为
        MessageSender.sm("&c&lHEY!&7这是汤圆不是雪球，不能拿来丢的，若你要食用，请输入&f/yuanxiao m&7打开装碗面板进行&e装碗&7操作",p);
        // Cancelling the interaction keeps the item from being used.
        e.setCancelled(true);
    }
}
