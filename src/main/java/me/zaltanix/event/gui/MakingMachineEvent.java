/*
 * Runs a 54-slot crafting panel whose contents live in a MyInventoryHolder rather than in the
 * inventory itself. Every click in the panel is cancelled, and each action edits the holder, then
 * calls a MakingMachine refresh method to redraw the affected slots. The flow is to fill eight
 * rice slots and one filling slot, craft the result at slot 25 and claim it at slot 34; a crafted
 * result that has not been claimed blocks the next craft. On close, the holder's state is written
 * under the opener's name in Configuration.pd and saved.
 */
package me.zaltanix.event.gui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.zaltanix.configuration.Configuration;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;
import me.zaltanix.inventory.custom.MainPanel;
import me.zaltanix.inventory.custom.MakingMachine;
import me.zaltanix.itemstack.ItemGiver;
import me.zaltanix.itemstack.TransformMachineItem;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MakingMachineEvent implements Listener {

    @EventHandler
    public void operate(InventoryDragEvent e){
        Inventory inventory = e.getInventory();
        // The drag guard checks only for a MyInventoryHolder, not for the holder's type, so it
        // applies to every inventory with that holder.
        if(inventory == null) return;
        if(!(e.getInventory().getHolder() instanceof MyInventoryHolder)) return;
        // Raw slots 54 to 89 are the player's 36 inventory slots below a 54-slot top inventory. A
        // drag is cancelled as soon as any one of its slots falls in the top part.
        Set<Integer> free = new HashSet<Integer>();
        for(int i = 54;i < 90;i++){
            free.add(i);
        }
        if(!free.containsAll(e.getRawSlots())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void operate(InventoryClickEvent e){
        Inventory inventory = e.getInventory();
        if(inventory == null) return;
        if(!(e.getInventory().getHolder() instanceof MyInventoryHolder)) return;
        MyInventoryHolder holder = (MyInventoryHolder) e.getInventory().getHolder();
        // Only holders whose type is 2 are handled here. Any other type returns before the click
        // is cancelled.
        if(holder.getType() != 2) return;
        // Every click in the top 54 slots is cancelled, so vanilla never moves items there and
        // every change below goes through the holder. Double and shift clicks are also blocked in
        // the player's own slots, because a double click can gather matching items out of the top
        // inventory and a shift click moves a stack into it.
        if(e.getRawSlot() < 54){
            e.setCancelled(true);
        }else if(e.getClick().equals(ClickType.DOUBLE_CLICK) || e.isShiftClick()){
            e.setCancelled(true);
        }
        String opener = holder.getOpener();
        Player opener_player = Bukkit.getPlayer(opener);
        List<ItemStack> glutinousRiceList = holder.getGlutinousRiceList();
        ItemStack fillings = holder.getFillings();
        // These eight slots ring slot 22 in the 9-wide grid (rows 1 to 3, columns 3 to 5). Entry i
        // of this array maps to entry i of the holder's rice list.
        int[] glutinousRiceSlot = {12,13,14,21,23,30,31,32};
        ItemStack cursor = e.getView().getCursor();
        // Slot 45 swaps this view for the main panel and skips all other handling.
        if(e.getRawSlot() == 45){
            opener_player.closeInventory();
            opener_player.openInventory(MainPanel.getInv(opener));
            return;
        }
        // Rice items carry the yuanxiao mark plus §1§0§1 (plain) or §1§0§2 (refined) in their
        // first lore line.
        for(int i = 0;i < 8;i++){
            int slot = glutinousRiceSlot[i];
            // The checks run in order: the slot must be empty, and the cursor must carry meta, a
            // lore and a rice marker. Each failure sends a message and stops.
            if(e.getClick().equals(ClickType.LEFT) && e.getRawSlot() == slot){
                if(!glutinousRiceList.get(i).getType().equals(Material.AIR)){
                    MessageSender.sm("&c这里已经放置糯米了，若想要取出，请在不拖着任何东西的情况下对此按下SHIFT+左键！",opener_player);
                    return;
                }else if(cursor.getType().equals(Material.AIR)){
                    MessageSender.sm("&c请把糯米放在光标上",opener_player);
                    return;
                }else if(!cursor.hasItemMeta()){
                    MessageSender.sm("&c请把糯米放在光标上",opener_player);
                    return;
                }else if(cursor.getItemMeta().getLore() == null){
                    MessageSender.sm("&c请把糯米放在光标上",opener_player);
                    return;
                }else if(!cursor.getItemMeta().getLore().get(0).equals(YuanxiaoItem.mark + "§1§0§1") && !cursor.getItemMeta().getLore().get(0).equals(YuanxiaoItem.mark + "§1§0§2")) {
                    MessageSender.sm("&c请把糯米放在光标上",opener_player);
                    return;
                }
                boolean isRefined = cursor.getItemMeta().getLore().get(0).equals(YuanxiaoItem.mark + "§1§0§2");
                // One item is taken from the cursor, so a stack of 5 is set back as 4, and a
                // single item leaves an empty cursor.
                if(cursor.getAmount() > 1){
                    cursor.setAmount(cursor.getAmount() - 1);
                    e.getView().setCursor(cursor);
                }else{
                    e.getView().setCursor(new ItemStack(Material.AIR));
                }
                // A new rice item is built from the opener and the refined flag rather than
                // reusing the cursor stack, so the slot always holds exactly one item.
                glutinousRiceList.set(i,TransformMachineItem.getGlutinousRice(opener,isRefined));
                holder.setGlutinousRiceList(glutinousRiceList);
                MakingMachine.refreshGlutinousRiceList(holder);
                MessageSender.sm("&7放置糯米...",opener_player);
                e.setCancelled(true);
            }

            // Shift clicks in the top slots are already cancelled above, so vanilla never moves
            // the item. Only this branch can take the rice back out.
            if(e.getClick().equals(ClickType.SHIFT_LEFT) && e.getRawSlot() == slot){
                if(glutinousRiceList.get(i).getType().equals(Material.AIR)){
                    MessageSender.sm("&c请使用SHIFT+左键点击取下糯米",opener_player);
                    return;
                }else if(!cursor.getType().equals(Material.AIR)){
                    MessageSender.sm("&c请不要拖着任何东西在光标上！",opener_player);
                    return;
                }
                ItemGiver ig = new ItemGiver(opener_player,glutinousRiceList.get(i));
                // The slot is cleared only when ItemGiver reports the item was received. Otherwise
                // the rice stays on the panel.
                if(ig.getIsReceive()){
                    glutinousRiceList.set(i,new ItemStack(Material.AIR));
                    holder.setGlutinousRiceList(glutinousRiceList);
                    MakingMachine.refreshGlutinousRiceList(holder);
                    MessageSender.sm("&a已从制作台上取下糯米",opener_player);
                    e.setCancelled(true);
                }
            }
        }

        // Slot 22 takes fillings only from items without item meta, and only while it holds none.
        // Each fillings number 1 to 19 with type 1 to 3 is compared by material, and the first
        // match is used, one item at a time.
        if(e.getRawSlot() == 22){
            if(e.getClick().equals(ClickType.LEFT)){
                if(cursor.getType().equals(Material.AIR)) return;
                for(int num = 1;num <= 19;num++){
                    for(int type = 1;type <= 3;type++){
                        if(cursor.hasItemMeta()) continue;
                        if(cursor.getType().equals(YuanxiaoItem.getFillings(opener_player,num,type).getType())){
                            // The occupied check runs only after the cursor matches a filling
                            // material. An unrelated item therefore gets no message at all.
                            if(!fillings.getType().equals(Material.AIR)){
                                MessageSender.sm("&c这里已经放置馅料了，若想要取出，请在不拖着任何东西的情况下对此按下SHIFT+左键！",opener_player);
                                return;
                            }
                            if(cursor.getAmount() > 1){
                                cursor.setAmount(cursor.getAmount() - 1);
                                e.getView().setCursor(cursor);
                            }else{
                                e.getView().setCursor(new ItemStack(Material.AIR));
                            }
                            // A fresh filling item replaces the cursor item. Its num and type are
                            // kept so the close handler can save them as numbers.
                            fillings = YuanxiaoItem.getFillings(opener_player,num,type);
                            holder.setFillings(fillings);
                            holder.setFillingsNum(num);
                            holder.setFillingsType(type);
                            MakingMachine.refreshFillings(holder);
                            MessageSender.sm("&7放置馅料...",opener_player);
                            return;
                        }
                    }
                }
            }

            if(e.getClick().equals(ClickType.SHIFT_LEFT)){
                if(fillings.getType().equals(Material.AIR)){
                    MessageSender.sm("&c请使用SHIFT+左键点击取下馅料",opener_player);
                    return;
                }else if(!cursor.getType().equals(Material.AIR)){
                    MessageSender.sm("&c请不要拖着任何东西在光标上！",opener_player);
                    return;
                }
                ItemGiver ig = new ItemGiver(opener_player,fillings);
                if(ig.getIsReceive()){
                    fillings = new ItemStack(Material.AIR);
                    holder.setFillings(fillings);
                    // Num and type go back to 0 together with the item, which is the value the
                    // close handler saves as "no filling".
                    holder.setFillingsNum(0);
                    holder.setFillingsType(0);
                    MakingMachine.refreshFillings(holder);
                    MessageSender.sm("&7已从制作台上取下馅料...",opener_player);
                }
            }

        }

        if(e.getRawSlot() == 25){
            // Crafting needs all eight rice slots filled, a filling placed and no unclaimed
            // result, checked in that order.
            if(glutinousRiceList.contains(new ItemStack(Material.AIR))){
                MessageSender.sm("&c糯米未放足！请用糯米把制作区域的周边填满",opener_player);
                return;
            }else if(fillings.equals(new ItemStack(Material.AIR))){
                MessageSender.sm("&c未放置馅料！请将馅料放在制作区域的中央，输入/yuanxiao fillings查看所有可用于制作汤圆的馅料",opener_player);
                return;
            }else if(!holder.getYuanxiao().getType().equals(Material.AIR)){
                MessageSender.sm("&c请领取先前制作但未领取的汤圆！",opener_player);
                return;
            }
            ItemStack yuanxiao = null;
            int yuanxiaoNum = 0;
            boolean yuanxiaoRefined = false;
            // Every num and type pair, 19 × 3 = 57 in all, is compared against the stored filling
            // with equals, so item meta must match as well as material. A later match overwrites
            // an earlier one.
            for(int num = 1;num <= 19;num++){
                for(int type = 1;type <= 3;type++){
                    if(fillings.equals(YuanxiaoItem.getFillings(opener_player,num,type))){
                        int refinedGlutinousRice = 0;
                        for(ItemStack glutinousRice:glutinousRiceList){
                            if(glutinousRice.getItemMeta().getLore().get(0).equals(YuanxiaoItem.mark + "§1§0§2")){
                                refinedGlutinousRice++;
                            }
                        }
                        // At least three refined rice items give a refined result. For example, 3
                        // refined and 5 plain gives a refined result, while 2 refined and 6 plain
                        // gives a plain one.
                        if(refinedGlutinousRice >= 3){
                            yuanxiaoRefined = true;
                            yuanxiao = YuanxiaoItem.getYuanxiao(opener_player,num,true);
                        }else{
                            yuanxiao = YuanxiaoItem.getYuanxiao(opener_player,num,false);
                        }
                        yuanxiaoNum = num;
                    }
                }
            }
            // If no pair matched the filling, nothing is cleared and no message is sent. The local
            // result only serves as the found flag here.
            if(yuanxiao != null){
                // The rice list is replaced with eight air items rather than emptied. The placing
                // loop and the close handler both index positions 0 to 7.
                List<ItemStack> air = new ArrayList<ItemStack>();
                for(int i = 0;i < 8;i++){
                    air.add(new ItemStack(Material.AIR));
                }
                holder.setGlutinousRiceList(air);
                holder.setFillings(new ItemStack(Material.AIR));
                holder.setFillingsNum(0);
                holder.setFillingsType(0);
                MakingMachine.refreshFillings(holder);
                MakingMachine.refreshGlutinousRiceList(holder);
                // The stored result is rebuilt from the recorded num and refined flag. That pair
                // is also what onClose persists.
                holder.setYuanxiao(YuanxiaoItem.getYuanxiao(opener_player,yuanxiaoNum,yuanxiaoRefined));
                holder.setYuanxiaoNum(yuanxiaoNum);
                holder.setYuanxiaoRefined(yuanxiaoRefined);
                MakingMachine.refreshYuanxiao(holder);
                MessageSender.sm("&a制作完成，快领取你的汤圆吧！",opener_player);
            }
        }

        if(e.getRawSlot() == 34){
            if(holder.getYuanxiao().getType().equals(Material.AIR)){
                MessageSender.sm("&c请先制作一个汤圆再点击这里领取！",opener_player);
                return;
            }
            ItemStack yuanxiao = holder.getYuanxiao();
            // The amount is set on the holder's own item, so one craft hands out a stack of 3. The
            // change stays on the holder if the item is not received.
            yuanxiao.setAmount(3);
            ItemGiver ig = new ItemGiver(opener_player,yuanxiao);
            // The result is cleared only when the give succeeds, so a failed give leaves it
            // claimable.
            if(ig.getIsReceive()) {
                holder.setYuanxiao(new ItemStack(Material.AIR));
                holder.setYuanxiaoNum(0);
                holder.setYuanxiaoRefined(false);
                MakingMachine.refreshYuanxiao(holder);
                MessageSender.sm("&a领取成功，进行装碗操作后即可食用",opener_player);
            }
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e){
        Inventory inventory = e.getInventory();
        if(inventory == null) return;
        if(!(e.getInventory().getHolder() instanceof MyInventoryHolder)) return;
        MyInventoryHolder holder = (MyInventoryHolder) e.getInventory().getHolder();
        if(holder.getType() != 2) return;
        String opener = holder.getOpener();
        Player opener_player = Bukkit.getPlayer(opener);
        List<ItemStack> glutinousRiceList = holder.getGlutinousRiceList();
        // Rice positions are saved as GlutinousRice1 to GlutinousRice8, so key num maps to list
        // index num - 1.
        for(int num = 1;num <= 8;num++){
            String pre = opener + ".MakingMachine.GlutinousRice" + num;
            if(glutinousRiceList.get(num - 1).getType().equals(Material.AIR)){
                // An empty slot writes both flags as false, so the saved state never marks a
                // missing rice item as refined.
                Configuration.pd.set(pre + ".Exist",false);
                Configuration.pd.set(pre + ".Refined",false);
            }else{
                Configuration.pd.set(pre + ".Exist",true);
                String riceMark = glutinousRiceList.get(num - 1).getItemMeta().getLore().get(0);
                // Refined is saved as "not plain". Only the plain and refined markers are ever
                // placed in the list, so this gives the same result as checking for the refined
                // marker.
                Configuration.pd.set(pre + ".Refined",!riceMark.equals(YuanxiaoItem.mark + "§1§0§1"));
            }
        }
        // The filling and result are saved as numbers, not items. Zero stands for none, which is
        // what crafting, claiming and taking the filling back set.
        Configuration.pd.set(opener + ".MakingMachine.Fillings.Num",holder.getFillingsNum());
        Configuration.pd.set(opener + ".MakingMachine.Fillings.Type",holder.getFillingsType());
        Configuration.pd.set(opener + ".MakingMachine.Yuanxiao.Num",holder.getYuanxiaoNum());
        Configuration.pd.set(opener + ".MakingMachine.Yuanxiao.Refined",holder.getYuanxiaoRefined());
        // Everything above only edits the in-memory configuration until this save runs.
        Configuration.savepd();
        MessageSender.sm("&b你关闭了&f元宵制作台&b，已保存制作台上的材料...",opener_player);
    }
}
