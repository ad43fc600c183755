/*
 * Makes drinking a marked yuanxiao bowl serve one portion instead of the normal consumption. The
 * kind number and the refined state are read from the bowl's lore, and that kind's config entries
 * give the health and food added and a list of tell, command and effect actions to run. Each
 * portion takes up two lore lines; eating the last portion leaves an empty bowl in the same hand,
 * and otherwise the two lines are removed and the bowl is put back.
 */
package me.zaltanix.event.itemstack;

import java.util.List;

import me.zaltanix.Main;
import me.zaltanix.actionexecutor.EatingCommands;
import me.zaltanix.actionexecutor.EatingEffect;
import me.zaltanix.actionexecutor.EatingTell;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class YuanxiaoBowlEvent implements Listener {
    @EventHandler
    public void eatYuanxiao(PlayerItemConsumeEvent e){
        Player p = e.getPlayer();

        ItemStack itemInHand = e.getItem();
        // The main hand is eaten from first, so a bowl unlike the main hand's item is in the off
        // hand.
        boolean offHand = !itemInHand.equals(p.getInventory().getItemInMainHand());
        if(!itemInHand.hasItemMeta()){
            return;
        }
        // Items without lore are left to normal consumption.
        if(itemInHand.getItemMeta().getLore()==null){return;}

        List<String> lore = itemInHand.getItemMeta().getLore();
        String mark = "§2§5§2§1§1§1§4§1§4§2§4§9§1§1§5§2§0§0";
        //识别字符
        if(!lore.get(lore.size()-1).equals(mark)){return;}


        // Cancelling stops the normal consumption, so the bowl is changed by hand below.
        e.setCancelled(true);


        // The first and last lore lines are fixed and each portion has two lines; for example, 6
        // lore lines mean 2 portions.
        int yuanxiaoAmount = ((lore.size() - 2) / 2);
        int yuanxiaoNum = getYuanxiaoNum(itemInHand);

        //精制还是普通
        //判断色调
        boolean isRefined = lore.get(1).charAt(1) == 'a';

        String executePath;
        if(isRefined){
            executePath = "Yuanxiao.yuanxiao"+yuanxiaoNum+".Execute.Refined";
            MessageSender.sm("&7你吃了&d精制&7的&r{name}",p,
                    "name",new String[]{YuanxiaoItem.getYuanxiao(p,yuanxiaoNum,true).getItemMeta().getDisplayName()});
        } else {
            executePath = "Yuanxiao.yuanxiao"+yuanxiaoNum+".Execute.Common";
            MessageSender.sm("&7你吃了&3普通&7的&r{name}",p,
                    "name",new String[]{YuanxiaoItem.getYuanxiao(p,yuanxiaoNum,true).getItemMeta().getDisplayName()});
        }

        //读取配置
        FileConfiguration config = Main.getInstance().getConfig();
        //增添效果（各种超过上限舍弃
        double health = p.getHealth();
        double food = p.getFoodLevel();
        String pre = "Yuanxiao.yuanxiao"+yuanxiaoNum+".";
        double health_add = config.getDouble(pre+"Health");
        double food_add = config.getDouble(pre+"Food");
        // Health is capped at the player's max health; for example, with max 20, health 17 and an
        // add of 5, the 3 missing points are less than 5, so health becomes 20.
        if(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()-health<health_add){
            p.setHealth(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        } else {
            p.setHealth(health + health_add);
        }

        // Food is capped at 20 in the same way; for example, food 18 plus 4 gives 20, and a
        // fractional config value is cut off by the int cast.
        if(20-food<food_add){
            p.setFoodLevel(20);
        } else {
            p.setFoodLevel((int) (food + food_add));
        }

        //检测是否有效果字串，有则执行
        List<String> actions = config.getStringList(executePath);
        //开始执行
        for(String action:actions){
            if(action.startsWith("tell:")) {EatingTell.tellMessage(p,action);}
            if(action.startsWith("command:")) {EatingCommands.ExecuteCommands(p, action);}
            if(action.equalsIgnoreCase("effect")) {
                if(yuanxiaoNum==14){EatingEffect.getParticleEffect(p, 1);}
                if(yuanxiaoNum==15){EatingEffect.getParticleEffect(p, 2);}
                if(yuanxiaoNum==16){EatingEffect.getItemEffect(p, 1);}
                if(yuanxiaoNum==17){EatingEffect.getItemEffect(p, 2);}
            }
        }


        //处理原物品
        if(yuanxiaoAmount==1){
            MessageSender.sm("&7嗝~~一大碗元宵吃完了",p);
            if(offHand){
                p.getInventory().setItemInOffHand(new ItemStack(Material.BOWL));
            }else{
                p.getInventory().setItemInMainHand(new ItemStack(Material.BOWL));
            }
        }else{
            ItemMeta meta = itemInHand.getItemMeta();
            // Removing index 1 twice drops the first portion's two lines, so the next portion
            // moves up to index 1 for the next getYuanxiaoNum call.
            lore.remove(1);
            lore.remove(1);
            meta.setLore(lore);
            itemInHand.setItemMeta(meta);
            if(offHand){
                p.getInventory().setItemInOffHand(itemInHand);
            }else{
                p.getInventory().setItemInMainHand(itemInHand);
            }
        }
    }

    public int getYuanxiaoNum(ItemStack yuanxiaoBowl){
        // Strips the YuanxiaoItem marker, the "§a" and "§b" colour codes and any remaining "§"
        // from the second lore line, and reads what is left as the kind number; parseInt throws
        // NumberFormatException if anything but digits remains.
        String mark_lore = yuanxiaoBowl.getItemMeta().getLore().get(1);
        mark_lore = mark_lore.replace(YuanxiaoItem.mark,"").replace("§a","").replace("§b","").replace("§","");
        return Integer.parseInt(mark_lore);
    }
}
