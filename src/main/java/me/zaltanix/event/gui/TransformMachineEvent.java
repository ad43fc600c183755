/*
 * Runs the glutinous rice machine panel, which is an inventory whose MyInventoryHolder has type 1
 * and keeps all machine state: the raw wheat count, fuel, and four product slots, each with
 * Working, Refined, Finish and RestSecond values. Clicks turn wheat or coal on the cursor into raw
 * material or fuel, queue a common or refined batch in a free product slot, or collect a finished
 * product. Each change is followed by the matching TransformMachine refresh call so the panel
 * shows the new holder state. Closing the panel writes that state into the player data file under
 * the opener's name, saves it and closes the holder.
 */
package me.zaltanix.event.gui;

import me.zaltanix.configuration.Configuration;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;
import me.zaltanix.inventory.custom.MainPanel;
import me.zaltanix.inventory.custom.TransformMachine;
import me.zaltanix.itemstack.ItemGiver;
import me.zaltanix.itemstack.TransformMachineItem;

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

public class TransformMachineEvent implements Listener {

    @EventHandler
    public void operate(InventoryClickEvent e){
        //判空
        Inventory inventory = e.getInventory();
        if(inventory==null){return;}
        //打开物品类型匹配
        if(!(e.getInventory().getHolder() instanceof MyInventoryHolder)){return;}
        MyInventoryHolder holder = (MyInventoryHolder) e.getInventory().getHolder();
        //取消点击事件
        if(holder.getType()!=1){return;}
        // Raw slots 0–53 are the panel itself, so every click there is cancelled; in the player's
        // own inventory only double and shift clicks are cancelled, so items can't be gathered out
        // of the panel or moved into it.
        if(e.getRawSlot()<54){
            e.setCancelled(true);
        } else if(e.getClick().equals(ClickType.DOUBLE_CLICK) || e.isShiftClick()){
            e.setCancelled(true);
        }
        String opener = holder.getOpener();
        // The holder stores the opener by name, and this player receives every message and every
        // item handed out below.
        Player opener_player = Bukkit.getPlayer(opener);

        //返回主界面
        if(e.getRawSlot()==45){
            opener_player.closeInventory();
            opener_player.openInventory(MainPanel.getInv(opener));
        }

        //检测点击是否添加原材料
        //放入物品/数量到生料槽
        if(e.getRawSlot()==15){
            // Only a wheat stack on the cursor is taken; any other cursor item ends the handler
            // with no change to the holder.
            if(!e.getView().getCursor().getType().equals(Material.WHEAT)){return;}
            ItemStack wheat = e.getCursor();
            int amount = holder.getRawMaterialAmount();
            int now_amount = wheat.getAmount();
            if(512-now_amount<=amount){
                e.getView().setCursor(new ItemStack(Material.WHEAT,amount-(512-now_amount)));
                holder.setRawMaterialAmount(512);
            } else {
                e.getView().setCursor(new ItemStack(Material.AIR));
                holder.setRawMaterialAmount(amount + now_amount);
            }
            // Redraws the raw material display from the updated holder count.
            TransformMachine.refreshRawMaterial(holder);
        }

        //检测点击是否放入燃料
        if(e.getRawSlot()==36){
            // Coal and charcoal are both accepted; anything else leaves the cursor and the fuel
            // unchanged.
            if(!e.getView().getCursor().getType().equals(Material.COAL) && !e.getView().getCursor().getType().equals(Material.CHARCOAL)){return;}
            int now_value = holder.getFuel();
            int amount = e.getView().getCursor().getAmount();
            // The whole cursor stack is used up, and each item adds 10 fuel; for example, 4 coal
            // on a machine with 12 fuel leaves 52.
            e.getView().setCursor(new ItemStack(Material.AIR));
            holder.setFuel(now_value+amount*10);
            TransformMachine.refreshFuel(holder);
        }

        //制作普通糯米
        //队列是否满了
        if(e.getRawSlot()==33){
            // All three checks run before anything is deducted, so a failed attempt costs no fuel
            // or raw material.
            if(isQueueFull(holder)){
                MessageSender.sm("&c制作队列已满，请领取已制作完的糯米或者等待一下",opener_player);
                return;
            }
            //燃料充足吗
            if(!isFuelEnough(holder,5)){
                MessageSender.sm("&c燃料不足，制作普通糯米失败",opener_player);
                return;
            }
            //原材料充足吗
            if(holder.getRawMaterialAmount()<3){
                MessageSender.sm("&c原材料不足，制作普通糯米失败",opener_player);
                return;
            }
            //将原材料数目-3，燃料-5
            holder.setRawMaterialAmount(holder.getRawMaterialAmount()-3);
            TransformMachine.refreshRawMaterial(holder);
            holder.setFuel(holder.getFuel()-5);
            TransformMachine.refreshFuel(holder);
            //开始制作
            int freeSlot = getFreeSlot(holder);
            //设置Working为true，Refined为false，Finish为false，RestSecond为8
            //8秒制作普通糯米
            holder.setProductsWorking(freeSlot,true);
            holder.setProductsRefined(freeSlot,false);
            holder.setProductsFinish(freeSlot,false);
            holder.setProductsRestSecond(freeSlot,8);
            TransformMachine.refreshProduct(holder);
        }

        //制作精制糯米
        //队列是否满了
        if(e.getRawSlot()==34){
            if(isQueueFull(holder)){
                MessageSender.sm("&c制作队列已满，请领取已制作完的糯米或者等待一下",opener_player);
                return;
            }
            //燃料充足吗
            if(!isFuelEnough(holder,10)){
                MessageSender.sm("&c燃料不足，制作精制糯米失败",opener_player);
                return;
            }
            //原材料充足吗
            if(holder.getRawMaterialAmount()<5){
                MessageSender.sm("&c原材料不足，制作精制糯米失败",opener_player);
                return;
            }
            //将原材料数目-5，燃料-10
            holder.setRawMaterialAmount(holder.getRawMaterialAmount()-5);
            TransformMachine.refreshRawMaterial(holder);
            holder.setFuel(holder.getFuel()-10);
            TransformMachine.refreshFuel(holder);
            //开始制作
            int freeSlot = getFreeSlot(holder);
            //设置Working为true，Refined为true，Finish为false，RestSecond为15
            //15秒制作精制糯米
            holder.setProductsWorking(freeSlot,true);
            holder.setProductsRefined(freeSlot,true);
            holder.setProductsFinish(freeSlot,false);
            holder.setProductsRestSecond(freeSlot,15);
            TransformMachine.refreshProduct(holder);
        }

        //领取成品区域
        if(e.getRawSlot()==40 || e.getRawSlot()==41 || e.getRawSlot()==42 || e.getRawSlot()==43){
            // Raw slots 40 to 43 lie in the panel, so getSlot equals the raw slot and subtracting
            // 39 gives product slot 1 to 4; for example, slot 42 gives product 3.
            int num = e.getSlot() - 39;
            //设置Working为false，Finish为false，获取对应的糯米
            if(holder.getProductsFinish(num)){
                // Only a finished slot can be collected; the Refined flag chooses which rice item
                // is built for the opener.
                boolean isRefined = holder.getProductsRefined(num);
                ItemGiver ig = new ItemGiver(opener_player,TransformMachineItem.getGlutinousRice(opener,isRefined));
                if(isRefined){
                    // The slot is cleared only when ItemGiver reports that the player received the
                    // item, so a failed hand-over leaves the product waiting.
                    if(ig.getIsReceive()){
                        holder.setProductsWorking(num,false);
                        holder.setProductsFinish(num,false);
                        MessageSender.sm("&7* &d[精制糯米] &f+1",opener_player);
                        TransformMachine.refreshProduct(holder);
                    }
                } else {
                    if(ig.getIsReceive()){
                        holder.setProductsWorking(num,false);
                        holder.setProductsFinish(num,false);
                        MessageSender.sm("&7* &3[普通糯米] &f+1",opener_player);
                        TransformMachine.refreshProduct(holder);
                    }
                }
            }
        }

    }

    //判断制作队列是否已满
    public boolean isQueueFull(MyInventoryHolder holder){
        // A slot is open when it is neither working nor finished; the queue counts as full only
        // when none of the four slots is open.
        if(!holder.getProductsWorking(1) && !holder.getProductsFinish(1)
                || !holder.getProductsWorking(2) && !holder.getProductsFinish(2)
                || !holder.getProductsWorking(3) && !holder.getProductsFinish(3)
                || !holder.getProductsWorking(4) && !holder.getProductsFinish(4)){
            //存在既没在制作也没完成的槽位
            return false;
        }
        return true;
    }
    //判断燃料是否充足
    public boolean isFuelEnough(MyInventoryHolder holder,int need){
        // Fuel exactly equal to the need is enough; for example, 5 fuel allows a common batch.
        return holder.getFuel()>=need;
    }
    //按顺序获取空闲的成品区槽位，没有则返回0
    public int getFreeSlot(MyInventoryHolder holder){
        // Slots are searched in order from 1 to 4, so the lowest matching slot is filled first.
        for(int num=1;num<=4;num++){
            //Working与Finish状态一致视为空闲
            if(holder.getProductsWorking(num)==holder.getProductsFinish(num)){
                return num;
            }
        }
        return 0;
    }


    @EventHandler
    public void onClose(InventoryCloseEvent e){
        //判空
        Inventory inventory = e.getInventory();
        // Runs only for the machine panel, so closing any other inventory leaves the player data
        // file untouched.
        if(inventory==null){return;}
        //打开物品类型匹配
        if(!(e.getInventory().getHolder() instanceof MyInventoryHolder)){return;}
        MyInventoryHolder holder = (MyInventoryHolder) e.getInventory().getHolder();
        if(holder.getType()!=1){return;}
        String opener = holder.getOpener();
        Player opener_player = Bukkit.getPlayer(opener);
        // Keys are prefixed with the opener's name, so each player's machine state is stored on
        // its own.
        Configuration.pd.set(opener+".Transform.RawMaterialAmount",holder.getRawMaterialAmount());
        Configuration.pd.set(opener+".Transform.Fuel",holder.getFuel());
        String pre = opener+".Transform.Product";
        // Each product slot is written under Product1 to Product4 with all four of its values, and
        // the file is saved once after the loop.
        for(int num=1;num<=4;num++){
            Configuration.pd.set(pre+num+".Working",holder.getProductsWorking(num));
            Configuration.pd.set(pre+num+".Refined",holder.getProductsRefined(num));
            Configuration.pd.set(pre+num+".RestSecond",holder.getProductsRestSecond(num));
            Configuration.pd.set(pre+num+".Finish",holder.getProductsFinish(num));
        }
        Configuration.savepd();
        MessageSender.sm("&b你关闭了&f糯米转换器&b，制作暂停...",opener_player);
        // The holder is closed only after its state has been written.
        holder.close();
    }

}
