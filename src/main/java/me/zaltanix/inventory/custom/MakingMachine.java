/*
 * Builds the 54-slot making screen for the named player using a type 2 holder. It loads eight
 * glutinous rice entries, the fillings and the yuanxiao count from Configuration.pd under
 * opener-prefixed keys, copies them into the holder, and places them in fixed slots. The refresh
 * methods redraw single areas from holder state after callers change it.
 */
package me.zaltanix.inventory.custom;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.configuration.Configuration;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;
import me.zaltanix.itemstack.MainPanelItem;
import me.zaltanix.itemstack.MakingMachineItem;
import me.zaltanix.itemstack.TransformMachineItem;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MakingMachine {

    public static Inventory summonInv(String opener) {
        MyInventoryHolder holder = new MyInventoryHolder(opener, 2);
        Player opener_player = Bukkit.getPlayer(opener);
        Inventory inventory = Bukkit.createInventory(holder, 54, MessageSender.gm("&9汤圆制作台", opener_player));
        holder.setInventory(inventory);
        // The three glass arrays cover every slot except 12 to 14, 21 to 23, 25, 30 to 32, 34 and
        // 45, which receive the items below.
        int[] glass_black = {0, 1, 2, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 37, 38, 42, 43, 44, 47, 48, 49, 50, 51};
        int[] glass_white = {10, 16, 19, 28, 46, 52, 53};
        int[] glass_orange = {3, 4, 5, 11, 15, 20, 24, 29, 33, 39, 40, 41};
        for (int n : glass_black) {
            inventory.setItem(n, new ItemStack(Material.BLACK_STAINED_GLASS_PANE));
        }
        for (int n : glass_white) {
            inventory.setItem(n, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
        }
        for (int n : glass_orange) {
            inventory.setItem(n, new ItemStack(Material.ORANGE_STAINED_GLASS_PANE));
        }
        String pre = opener + ".MakingMachine.GlutinousRice";
        List<ItemStack> glutinousRiceList = new ArrayList<>();
        // Entries 1 to 8 go to list indexes 0 to 7. A missing entry becomes AIR, so the list
        // always has eight items and matches glutinousRiceSlot index for index.
        for (int num = 1; num <= 8; num++) {
            if (Configuration.pd.getBoolean(pre + num + ".Exist")) {
                glutinousRiceList.add(TransformMachineItem.getGlutinousRice(opener, Configuration.pd.getBoolean(pre + num + ".Refined")));
            } else {
                glutinousRiceList.add(new ItemStack(Material.AIR));
            }
        }
        holder.setGlutinousRiceList(glutinousRiceList);
        int fillingsNum = Configuration.pd.getInt(opener + ".MakingMachine.Fillings.Num");
        int fillingsType = Configuration.pd.getInt(opener + ".MakingMachine.Fillings.Type");
        holder.setFillingsNum(fillingsNum);
        holder.setFillingsType(fillingsType);
        // A stored count of 0 shows an empty slot; any other count builds an item from both the
        // count and the type.
        if (fillingsNum == 0) {
            holder.setFillings(new ItemStack(Material.AIR));
        } else {
            holder.setFillings(YuanxiaoItem.getFillings(opener_player, fillingsNum, fillingsType));
        }
        int yuanxiaoNum = Configuration.pd.getInt(opener + ".MakingMachine.Yuanxiao.Num");
        boolean yuanxiaoRefined = Configuration.pd.getBoolean(opener + ".MakingMachine.Yuanxiao.Refined");
        // Unlike the fillings, the yuanxiao item is built even when the count is 0.
        holder.setYuanxiao(YuanxiaoItem.getYuanxiao(opener_player, yuanxiaoNum, yuanxiaoRefined));
        holder.setYuanxiaoNum(yuanxiaoNum);
        holder.setYuanxiaoRefined(yuanxiaoRefined);
        // The eight slots form a ring around slot 22, where the fillings go: 12, 13 and 14 above,
        // 21 and 23 at the sides, and 30, 31 and 32 below.
        int[] glutinousRiceSlot = {12, 13, 14, 21, 23, 30, 31, 32};
        for (int num = 0; num < 8; num++) {
            inventory.setItem(glutinousRiceSlot[num], glutinousRiceList.get(num));
        }
        inventory.setItem(22, holder.getFillings());
        // The anvil item is built from the holder, so it must come after all the setters above.
        inventory.setItem(25, MakingMachineItem.getAnvil(holder));
        inventory.setItem(34, holder.getYuanxiao());
        inventory.setItem(45, MainPanelItem.getBarrier(opener_player));
        return inventory;
    }

    /**
     * Needs the holder list to have at least eight entries, one for each slot.
     */
    public static void refreshGlutinousRiceList(MyInventoryHolder holder) {
        int[] glutinousRiceSlot = {12, 13, 14, 21, 23, 30, 31, 32};
        for (int num = 0; num < 8; num++) {
            holder.getInventory().setItem(glutinousRiceSlot[num], holder.getGlutinousRiceList().get(num));
        }
    }

    public static void refreshFillings(MyInventoryHolder holder) {
        holder.getInventory().setItem(22, holder.getFillings());
    }

    /**
     * setAmount changes the holder's own ItemStack, so getYuanxiao() also reports an amount of 3
     * afterwards.
     */
    public static void refreshYuanxiao(MyInventoryHolder holder) {
        ItemStack yuanxiao = holder.getYuanxiao();
        yuanxiao.setAmount(3);
        holder.getInventory().setItem(34, yuanxiao);
    }

}
