/*
 * Handles clicks on, and closing of, inventories held by a MyInventoryHolder of type 3. Slot 31
 * either takes a plain bowl from the cursor or hands out the filled bowl, and slots 20 to 24 take
 * tagged yuanxiao items from the cursor or give them back on shift-left. The holder keeps the
 * state as a bowl flag plus two parallel five-entry lists, item numbers (0 means empty) and
 * refined flags. The click handler updates these and then asks BowlPanel to redraw. On close, the
 * same state is written under the opener's name into Configuration.pd and saved.
 */
package me.zaltanix.event.gui;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.configuration.Configuration;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;
import me.zaltanix.inventory.custom.BowlPanel;
import me.zaltanix.inventory.custom.MainPanel;
import me.zaltanix.itemstack.BowlPanelItem;
import me.zaltanix.itemstack.ItemGiver;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BowlPanelEvent implements Listener
{
    @EventHandler
    public void operate(InventoryClickEvent e)
    {
        //类型检查
        Inventory inventory=e.getInventory();
        if(inventory==null) return;
        // Only inventories owned by a MyInventoryHolder of type 3 are handled; every other click
        // returns here untouched.
        if(!(e.getInventory().getHolder() instanceof MyInventoryHolder)) return;
        MyInventoryHolder holder= (MyInventoryHolder) e.getInventory().getHolder();
        if(holder.getType()!=3) return;

        //实际操作
        String opener=holder.getOpener();
        Player opener_player=Bukkit.getPlayer(opener);
        // Clicks on raw slots below 45 are always cancelled so panel items cannot be moved by
        // hand. Double and shift clicks elsewhere are cancelled too, because a double click gathers
        // matching items across the whole view and a shift click moves a stack into the panel.
        if(e.getRawSlot()<45)
        {
            e.setCancelled(true);
        }else if(e.getClick().equals(ClickType.DOUBLE_CLICK) || e.isShiftClick())
        {
            e.setCancelled(true);
        }

        //返回主面板
        if(e.getRawSlot()==36)
        {
            // Raw slot 36 replaces this view with the main panel for the same opener.
            opener_player.closeInventory();
            opener_player.openInventory(MainPanel.getInv(opener));
        }

        List<Integer> yuanxiaoNumList=holder.getYuanxiaoNumList();
        List<Boolean> yuanxiaoRefinedList=holder.getYuanxiaoRefinedList();

        //领取汤碗
        if(e.getRawSlot()==31)
        {
            // Slot 31 does one of two things, chosen by the bowl flag: with a bowl present it
            // hands out the filled bowl, otherwise it takes a bowl from the cursor.
            if(holder.getBowlExist())
            {
                // Only non-zero entries count, since 0 marks an empty position. For example,
                // [0,3,0,0,0] allows the claim, while all zeros only give the warning.
                List<Integer> yuanxiaoNumList_valid=new ArrayList<>();
                for (int yuanxiaoNum : yuanxiaoNumList)
                {
                    if(yuanxiaoNum!=0)
                    {
                        yuanxiaoNumList_valid.add(yuanxiaoNum);
                    }
                }
                if(yuanxiaoNumList_valid.size()==0)
                {
                    MessageSender.sm("&c请放入至少一个汤圆",opener_player);
                }else
                {
                    ItemGiver ig=new ItemGiver(opener_player, BowlPanelItem.getYuanxiaoBowl(opener_player,yuanxiaoNumList,yuanxiaoRefinedList));
                    // State is cleared only when ItemGiver reports the item was received, so a
                    // refused delivery keeps the placed items and the bowl.
                    if(ig.getIsReceive())
                    {
                        List<Integer> new_yuanxiaoNumList=new ArrayList<>();
                        List<Boolean> new_yuanxiaoRefinedList=new ArrayList<>();
                        // Both lists are rebuilt with exactly five entries so they still line up
                        // with slots 20 to 24.
                        for(int i=0;i<5;i++)
                        {
                            new_yuanxiaoNumList.add(0);
                            new_yuanxiaoRefinedList.add(false);
                        }
                        holder.setYuanxiaoNumList(new_yuanxiaoNumList);
                        holder.setYuanxiaoRefinedList(new_yuanxiaoRefinedList);
                        holder.setBowlExist(false);
                        BowlPanel.refreshYuanxiao(holder);
                        BowlPanel.refreshBowl(holder);
                        MessageSender.sm("&a领取成功，享受你的美餐吧！",opener_player);
                    }
                }
            }else
            {
                ItemStack cursor=e.getView().getCursor();
                // Only a plain BOWL without item meta is accepted; a renamed or otherwise changed
                // bowl gets the same refusal as a wrong item.
                if(!cursor.getType().equals(Material.BOWL))
                {
                    MessageSender.sm("&c请把碗放在光标上面再点击此处",opener_player);
                    return;
                }
                if(cursor.hasItemMeta())
                {
                    MessageSender.sm("&c请把碗放在光标上面再点击此处",opener_player);
                    return;
                }
                holder.setBowlExist(true);
                // Exactly one bowl is taken: a stack of 4 leaves 3 on the cursor, and a single
                // bowl leaves the cursor empty.
                if(cursor.getAmount()>1)
                {
                    cursor.setAmount(cursor.getAmount()-1);
                    e.getView().setCursor(cursor);
                }else
                {
                    e.getView().setCursor(new ItemStack(Material.AIR));
                }
                BowlPanel.refreshBowl(holder);
                MessageSender.sm("&7已放置碗...",opener_player);
            }
        }

        // Raw slots 20 to 24 map by index to list positions 0 to 4, so slot 22 updates entry 2.
        int[] yuanxiaoSlot={20,21,22,23,24};
        // An item counts as a yuanxiao only if its first lore line contains YuanxiaoItem's mark.
        for(int n=0;n<5;n++)
        {
            int slot=yuanxiaoSlot[n];
            if(e.getRawSlot()==slot)
            {
                if(e.getClick().equals(ClickType.LEFT))
                {
                    if(yuanxiaoNumList.get(n)!=0)
                    {
                        MessageSender.sm("&c这里已经放置汤圆了，若想要取出，请对此按下SHIFT+左键！",opener_player);
                        return;
                    }
                    ItemStack cursor=e.getView().getCursor();
                    // Meta and lore are checked first because the tag test reads the first lore
                    // line.
                    if(!cursor.hasItemMeta())
                    {
                        MessageSender.sm("&c此处请放入汤圆",opener_player);
                        return;
                    }
                    if(cursor.getItemMeta().getLore()==null)
                    {
                        MessageSender.sm("&c此处请放入汤圆",opener_player);
                        return;
                    }
                    String lore_mark=cursor.getItemMeta().getLore().get(0);
                    // The first lore line must contain the tag and be at most 34 characters long;
                    // otherwise the item is refused.
                    if(lore_mark.contains(YuanxiaoItem.mark)&&lore_mark.length()<=34)
                    {
                        // Any enchantment at all marks the placed item as refined.
                        boolean isRefined=!cursor.getItemMeta().getEnchants().isEmpty();
                        if(cursor.getAmount()>1)
                        {
                            cursor.setAmount(cursor.getAmount()-1);
                            e.getView().setCursor(cursor);
                        }else
                        {
                            e.getView().setCursor(new ItemStack(Material.AIR));
                        }
                        // The parsed number fills the empty entry n, and the refined flag at the
                        // same index is set with it.
                        yuanxiaoNumList.set(n,getYuanxiaoNum(cursor));
                        yuanxiaoRefinedList.set(n,isRefined);
                        holder.setYuanxiaoNumList(yuanxiaoNumList);
                        holder.setYuanxiaoRefinedList(yuanxiaoRefinedList);
                        BowlPanel.refreshYuanxiao(holder);
                        MessageSender.sm("&7放置汤圆...",opener_player);
                    } else
                    {
                        MessageSender.sm("&c此处请放入汤圆",opener_player);
                    }
                }
                // Shift-left rebuilds the item from entry n's number and refined flag, and empties
                // the entry only once ItemGiver reports receipt.
                if(e.getClick().equals(ClickType.SHIFT_LEFT))
                {
                    if (yuanxiaoNumList.get(n) == 0)
                    {
                        MessageSender.sm("&c这上面本来就没有放置汤圆", opener_player);
                        return;
                    }
                    ItemGiver ig = new ItemGiver(opener_player, YuanxiaoItem.getYuanxiao(opener_player, yuanxiaoNumList.get(n), yuanxiaoRefinedList.get(n)));
                    if(ig.getIsReceive())
                    {
                        yuanxiaoNumList.set(n, 0);
                        BowlPanel.refreshYuanxiao(holder);
                        MessageSender.sm("&7取下汤圆...", opener_player);
                    }
                }
            }
        }
    }

    /**
     * Removes the tag from the first lore line, then every section sign, and parses the rest. For
     * example, the tag followed by §1§2 gives 12. Anything non-numeric left over makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getYuanxiaoNum(ItemStack yuanxiao)
    {
        //从隐藏标签中提取汤圆编号
        String mark_lore=yuanxiao.getItemMeta().getLore().get(0);//标签行
        mark_lore=mark_lore.replace(YuanxiaoItem.mark,"").replace("§","");
        return Integer.parseInt(mark_lore);
    }

    /**
     * Saves the panel state whenever a type 3 inventory closes, including when slot 36 switches to
     * the main panel, since that closes this view first.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent e)
    {
        //类型检查
        Inventory inventory=e.getInventory();
        if(inventory==null) return;
        if(!(e.getInventory().getHolder() instanceof MyInventoryHolder)) return;
        MyInventoryHolder holder= (MyInventoryHolder) e.getInventory().getHolder();
        if(holder.getType()!=3) return;

        //实际操作
        String opener=holder.getOpener();
        Player opener_player=Bukkit.getPlayer(opener);

        Configuration.pd.set(opener+".BowlPanel.BowlExist",holder.getBowlExist());

        List<Integer> yuanxiaoNumList=holder.getYuanxiaoNumList();
        List<Boolean> yuanxiaoRefinedList=holder.getYuanxiaoRefinedList();
        for(int n=0;n<5;n++)
        {
            int num=n+1;
            // Entry n is stored under Yuanxiao(n+1), so entry 0 goes to
            // <opener>.BowlPanel.Yuanxiao1.Num, .Exist and .Refined.
            String pre=opener+".BowlPanel.Yuanxiao"+num+".";
            // Exist is derived from the number: 0 is written with Exist false, and any other
            // number with Exist true.
            if(yuanxiaoNumList.get(n).equals(0))
            {
                Configuration.pd.set(pre+"Num",0);
                Configuration.pd.set(pre+"Exist",false);
            }else
            {
                Configuration.pd.set(pre+"Num",yuanxiaoNumList.get(n));
                Configuration.pd.set(pre+"Exist",true);
            }
            Configuration.pd.set(pre+"Refined",yuanxiaoRefinedList.get(n));
        }
        // Everything is set first and then saved once per close.
        Configuration.savepd();
        MessageSender.sm("&b你关闭了&f装碗面板&b，已保存你放置的物品...",opener_player);
    }
}
