/*
 * Builds the main panel's menu icons: one item each for the wheat converter, the yuanxiao making
 * table and the bowl filler, plus the barrier used as a back button. Each call formats its texts
 * for the given player through MessageSender and returns a newly built stack.
 */
package me.zaltanix.itemstack;

import java.util.List;

import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainPanelItem {
    public static ItemStack getMachine1(Player opener_player){ //实时获取，必须有玩家
        String displayName = MessageSender.gm("&f小麦-糯米转换器 &e&l>>",opener_player);
        List<String> lore = MessageSender.gml("&7现实生活中糯米是由糯稻脱壳而来|" +
                "&7MC中可以通过小麦进行转换| |&6点击打开",opener_player);
        return new ItemCreator(Material.WHEAT, displayName, lore, false).get();
    }

    public static ItemStack getMachine2(Player opener_player){ //实时获取，必须有玩家
        String displayName = MessageSender.gm("&f汤圆制作台 &e&l>>",opener_player);
        List<String> lore = MessageSender.gml("&7用来制作汤圆| |&6点击打开",opener_player);
        return new ItemCreator(Material.CRAFTING_TABLE, displayName, lore, false).get();
    }

    public static ItemStack getMachine3(Player opener_player){ //实时获取，必须有玩家
        String displayName = MessageSender.gm("&f装碗 &e&l>>",opener_player);
        List<String> lore = MessageSender.gml("&7把已经制作好的汤圆装碗| |&6点击使用",opener_player);
        return new ItemCreator(Material.BOWL, displayName, lore, false).get();
    }

    /**
     * TransformMachine also places this barrier in slot 45 of the converter screen.
     */
    public static ItemStack getBarrier(Player opener_player){ //返回按钮，实时获取，必须有玩家
        String displayName = MessageSender.gm("&c<< 返回主面板",opener_player);
        return new ItemCreator(Material.BARRIER, displayName, null, false).get();
    }
}
