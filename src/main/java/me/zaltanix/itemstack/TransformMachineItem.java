/*
 * Builds the converter screen's items from a MyInventoryHolder's state: the two input markers, the
 * fuel display, the glutinous rice item and the product icons. Every method resolves an opener
 * name to a Player for MessageSender formatting and returns a new stack, so a redraw simply
 * replaces the item in the slot. Refined variants carry the enchanted glint and normal ones do
 * not.
 */
package me.zaltanix.itemstack;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TransformMachineItem {
    public static ItemStack getWheatInput(MyInventoryHolder holder){ //实时获取，无动态数据
        Player opener_player = Bukkit.getPlayer(holder.getOpener());

        String displayName = MessageSender.gm("&6入料口", opener_player);
        List<String> lore = MessageSender.gml(" |&7将&f小麦&7拖到此处即可入料| ", opener_player);
        return new ItemCreator(Material.BOWL, displayName, lore, false).get();
    }

    public static ItemStack getFuelInput(MyInventoryHolder holder){ //实时获取，无动态数据
        Player opener_player = Bukkit.getPlayer(holder.getOpener());

        String displayName = MessageSender.gm("&6燃料添加", opener_player);
        List<String> lore = MessageSender.gml(" |&7将&f煤炭/木炭&7拖到此处即可入料| ", opener_player);
        return new ItemCreator(Material.BUCKET, displayName, lore, false).get();
    }

    public static ItemStack getFuel(MyInventoryHolder holder){ //实时获取，动态数据
        Player opener_player = Bukkit.getPlayer(holder.getOpener());

        // Passes the current fuel as text for the fuel placeholder, so the item must be rebuilt
        // after each fuel change, as TransformMachine.refreshFuel does.
        String displayName = MessageSender.gm("&a燃力值：{fuel}", opener_player, "fuel", new String[]{holder.getFuel()+""});
        return new ItemCreator(Material.BLAZE_POWDER, displayName, null,false).get();
    }

    /**
     * Copied from YuanxiaoItem.mark when this class initialises; the rice items put it at the
     * start of their first lore line.
     */
    static String mark = YuanxiaoItem.mark;

    /**
     * The first lore line is mark plus a suffix that differs between refined and normal, so the
     * two kinds always end up with different first lore lines.
     */
    public static ItemStack getGlutinousRice(String opener, boolean isRefined){ //静态
        Player opener_player = Bukkit.getPlayer(opener);
        List<String> lore = new ArrayList<>();

        String displayName;
        boolean isLight;
        if (isRefined){
            lore.add(mark+"§1§0§2");
            displayName = MessageSender.gm("&d精制糯米", opener_player);
            lore.addAll(MessageSender.gml("&7精心打磨的精制糯米粉|" +
                    "&7原是&f糯稻&7脱壳的产物|" +
                    "&7MC中可通过消耗&f小麦&7在&f转换机&7转换而来| ",opener_player));
            isLight = true;
        } else {
            lore.add(mark+"§1§0§1");
            displayName = MessageSender.gm("&3普通糯米", opener_player);
            lore.addAll(MessageSender.gml("&7散发清香的普通糯米粉|" +
                    "&7原是&f糯稻&7脱壳的产物|" +
                    "&7MC中可通过消耗&f小麦&7在&f转换机&7转换而来| ",opener_player));
            isLight = false;
        }

        return new ItemCreator(Material.SUGAR, displayName, lore, isLight).get();
    }

    /**
     * Returns one of five results for product num (1 to 4). It gives air when the product is
     * neither working nor finished; otherwise it gives sugar whose name, lore and glint depend on
     * refined and finished. A finished product shows a bold name and a claim prompt. A working one
     * shows its remaining seconds, so 7 seconds left puts 7 in place of {time}.
     */
    public static ItemStack getProduct(MyInventoryHolder holder, int num){ //实时获取，动态数据
        if (holder.getProductsWorking(num) || holder.getProductsFinish(num)){ //制作中或已完成时才有制品
            boolean isRefined = holder.getProductsRefined(num);
            String opener = holder.getOpener();
            Player opener_player = Bukkit.getPlayer(opener);

            if (isRefined){
                // Finished is checked before working, so a slot flagged as both is drawn as
                // finished.
                if (holder.getProductsFinish(num)){
                    return new ItemCreator(Material.SUGAR, MessageSender.gm("&d&l精制糯米", opener_player),
                            MessageSender.gml(" |&6已完成 点击领取| ", opener_player), true).get();
                } else {
                    return new ItemCreator(Material.SUGAR, MessageSender.gm("&d精制糯米", opener_player),
                            MessageSender.gml(" |&7精心制作中..&f{time}s| ",
                                    opener_player, "time", new String[]{holder.getProductsRestSecond(num)+""}), true).get();
                }
            } else {
                if (holder.getProductsFinish(num)){
                    return new ItemCreator(Material.SUGAR, MessageSender.gm("&3&l普通糯米", opener_player),
                            MessageSender.gml(" |&6已完成 点击领取| ", opener_player), false).get();
                } else {
                    return new ItemCreator(Material.SUGAR, MessageSender.gm("&3普通糯米", opener_player),
                            MessageSender.gml(" |&7制作中..&f{time}s| ",
                                    opener_player, "time", new String[]{holder.getProductsRestSecond(num)+""}), false).get();
                }
            }
        } else {
            return new ItemStack(Material.AIR); //若无制品，返回空气
        }
    }
}
