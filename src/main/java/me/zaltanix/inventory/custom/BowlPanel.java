/*
 * Builds the 45-slot bowl screen for the named player using a type 3 holder. It reads five
 * yuanxiao entries and a bowl flag from Configuration.pd under keys that begin with the opener's
 * name, stores them in the holder, and then draws them with refreshBowl and refreshYuanxiao. Both
 * refresh methods redraw only from holder state, so callers update the holder first and then
 * refresh.
 */
package me.zaltanix.inventory.custom;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.configuration.Configuration;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;
import me.zaltanix.itemstack.BowlPanelItem;
import me.zaltanix.itemstack.MainPanelItem;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BowlPanel {

    public static Inventory summonInv(String opener) {
        MyInventoryHolder holder = new MyInventoryHolder(opener, 3);
        Player opener_player = Bukkit.getPlayer(opener);
        // 45 slots gives five rows of nine.
        Inventory inventory = Bukkit.createInventory(holder, 45, MessageSender.gm("&9装碗", opener_player));
        holder.setInventory(inventory);
        // Together the two arrays fill every slot except 20 to 24, 31 and 36, which are left free
        // for the items placed below.
        int[] glass_black = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 37, 38, 39, 40, 41, 42, 43, 44};
        int[] glass_white = {10, 11, 12, 13, 14, 15, 16, 19, 25, 28, 29, 30, 32, 33, 34};
        for (int n : glass_black) {
            inventory.setItem(n, new ItemStack(Material.BLACK_STAINED_GLASS_PANE));
        }
        for (int n : glass_white) {
            inventory.setItem(n, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
        }
        // A placeholder; refreshBowl overwrites slot 31 with a bowl when the saved flag is true.
        inventory.setItem(31, BowlPanelItem.getBowlTip(opener_player));
        inventory.setItem(36, MainPanelItem.getBarrier(opener_player));
        List<Integer> yuanxiaoNumList = new ArrayList<>();
        List<Boolean> yuanxiaoRefinedList = new ArrayList<>();
        // Reads keys Yuanxiao1 to Yuanxiao5, for example "abc.BowlPanel.Yuanxiao3.Num" for opener
        // "abc", so list index n-1 holds entry n.
        for (int n = 1; n <= 5; n++) {
            String pre = opener + ".BowlPanel.Yuanxiao" + n + ".";
            boolean isExist = Configuration.pd.getBoolean(pre + "Exist");
            int num = Configuration.pd.getInt(pre + "Num");
            boolean isRefined = Configuration.pd.getBoolean(pre + "Refined");
            // When an entry is missing, its stored Num and Refined values are ignored and it
            // becomes 0 and unrefined, so both lists always get exactly five items.
            if (!isExist) {
                yuanxiaoRefinedList.add(false);
                yuanxiaoNumList.add(0);
            } else {
                yuanxiaoRefinedList.add(isRefined);
                yuanxiaoNumList.add(num);
            }
        }
        holder.setYuanxiaoNumList(yuanxiaoNumList);
        holder.setYuanxiaoRefinedList(yuanxiaoRefinedList);
        holder.setBowlExist(Configuration.pd.getBoolean(opener + ".BowlPanel.BowlExist"));
        refreshBowl(holder);
        refreshYuanxiao(holder);
        return inventory;
    }

    /**
     * Maps list index 0 to 4 onto slots 20 to 24, so both holder lists need at least five entries.
     */
    public static void refreshYuanxiao(MyInventoryHolder holder) {
        int[] yuanxiaoSlot = {20, 21, 22, 23, 24};
        for (int n = 0; n < 5; n++) {
            Player p = Bukkit.getPlayer(holder.getOpener());
            int num = holder.getYuanxiaoNumList().get(n);
            boolean isRefined = holder.getYuanxiaoRefinedList().get(n);
            holder.getInventory().setItem(yuanxiaoSlot[n], YuanxiaoItem.getYuanxiao(p, num, isRefined));
        }
    }

    /**
     * Slot 31 shows a plain bowl when one is present and the tip item otherwise.
     */
    public static void refreshBowl(MyInventoryHolder holder) {
        if (holder.getBowlExist()) {
            holder.getInventory().setItem(31, new ItemStack(Material.BOWL));
        } else {
            holder.getInventory().setItem(31, BowlPanelItem.getBowlTip(Bukkit.getPlayer(holder.getOpener())));
        }
    }

}
