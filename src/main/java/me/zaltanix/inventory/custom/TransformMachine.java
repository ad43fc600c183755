/*
 * Builds one player's wheat-to-glutinous-rice machine screen from their saved data and keeps its
 * product slots counting down. summonInv reads the raw material count, the fuel and the state of
 * four products from Configuration.pd into a MyInventoryHolder, lays out the 54-slot menu, and
 * then starts a once-a-second task that advances the holder's timers and redraws slots 40 to 43.
 * The refresh methods only redraw slots from the holder's current values, so a caller changes the
 * holder first and then calls the matching refresh.
 */
package me.zaltanix.inventory.custom;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.Main;
import me.zaltanix.configuration.Configuration;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;
import me.zaltanix.itemstack.ItemCreator;
import me.zaltanix.itemstack.MainPanelItem;
import me.zaltanix.itemstack.TransformMachineItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class TransformMachine {
    /**
     * opener is a player name: it prefixes every saved-data key read here, and it is also resolved
     * to an online Player for message formatting.
     */
    public static Inventory summonInv(String opener){
        MyInventoryHolder holder = new MyInventoryHolder(opener, 1);
        Player opener_player = Bukkit.getPlayer(opener);

        Inventory inventory = Bukkit.createInventory(holder, 54,
                MessageSender.gm("&9小麦-糯米转换机", opener_player));
        // This must run before any refresh call below, because those methods write through
        // holder.getInventory().
        holder.setInventory(inventory); //载入新inventory，并同步

        //同步玩家数据中的原料数和燃力值
        holder.setRawMaterialAmount(Configuration.pd.getInt(opener + ".Transform.RawMaterialAmount"));
        holder.setFuel(Configuration.pd.getInt(opener + ".Transform.Fuel"));


        // Keys are built as pre + number + field, so product 2's timer is read from
        // "<opener>.Transform.Product2.RestSecond".
        String pre = opener + ".Transform.Product"; //钥匙
        for (int num = 1; num <= 4; num++) { //同步生成状态
            holder.setProductsWorking(num, Configuration.pd.getBoolean(pre + num + ".Working"));
            holder.setProductsRefined(num, Configuration.pd.getBoolean(pre + num + ".Refined"));
            holder.setProductsRestSecond(num, Configuration.pd.getInt(pre + num + ".RestSecond"));
            holder.setProductsFinish(num, Configuration.pd.getBoolean(pre + num + ".Finish"));
        }

        //载入各菜单项item
        int[] glass_black = {0,1,2,3,4,5,9,14,18,23,24,25,26,27,28,29,30,31,32,35,37,39,44,46,47,48,49,50,51,52,53};
        int[] glass_white = {6,7,8,16,17}; //格子玻璃板放置位置
        // Between them, the black and white panes fill every slot that is not an input, a button,
        // a wheat slot, a product slot or the back key.
        for (int i : glass_black){
            inventory.setItem(i, new ItemStack(Material.BLACK_STAINED_GLASS_PANE));
        }
        for (int i : glass_white){
            inventory.setItem(i, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
        }

        // Slots 33 and 34 are the start buttons for a normal and a refined product; their names
        // state the wheat and fuel costs, and this method only displays them.
        inventory.setItem(33,
                new ItemCreator(Material.BLUE_STAINED_GLASS_PANE,
                        MessageSender.gm("&f[点击制作:&3普通糯米&7(消耗3小麦+5燃力值)&f]", opener_player), null, false).get());

        inventory.setItem(34,
                new ItemCreator(Material.PINK_STAINED_GLASS_PANE,
                        MessageSender.gm("&f[点击制作:&d精制糯米&7(消耗5小麦+10燃力值)&f]", opener_player), null, false).get());

        inventory.setItem(15, TransformMachineItem.getWheatInput(holder)); //小麦入料口
        inventory.setItem(36, TransformMachineItem.getFuelInput(holder)); //燃料添加
        // refreshFuel below writes slot 38 again with the same item builder.
        inventory.setItem(38, TransformMachineItem.getFuel(holder)); //燃力值

        inventory.setItem(45, MainPanelItem.getBarrier(opener_player)); //返回键


        //同步原料和制品、燃力值
        refreshRawMaterial(holder); //同步原料个数
        refreshProduct(holder); //同步各制品的计时
        refreshFuel(holder); //同步剩余燃力值


        // Runs every 20 ticks, about one second, starting after one second. It runs on the main
        // thread, so it never changes the holder or the inventory while a click is handled.
        BukkitTask timer = new BukkitRunnable(){ //每秒循环一次的计时器任务
            @Override
            public void run() {
                // Each run takes one second off every working product. A product started at 3 goes
                // to 2, then 1, and on the third run it is marked finished with 0 seconds left and
                // is no longer working.
                for (int num = 1; num <= 4; num++){ //处理计时器
                    boolean isWorking = holder.getProductsWorking(num);
                    int restSecond = holder.getProductsRestSecond(num);
                    if (isWorking){ //若制品制作中
                        if (restSecond == 1){ //若剩余时间为1，则完成
                            holder.setProductsFinish(num, true);
                            holder.setProductsWorking(num, false);
                            holder.setProductsRestSecond(num, 0);
                        } else { //否则时间减一
                            holder.setProductsRestSecond(num, restSecond - 1);
                        }
                    }
                }
                // All four product slots are redrawn on every run, even when none is working, so a
                // state set here shows within a second.
                refreshProduct(holder); //同步制品item的显示
            }
        }.runTaskTimer(Main.getInstance(), 20, 20);
        // The task handle is stored on the holder so it can be reached through it later.
        holder.setTimer(timer);

        return inventory;
    }

    /**
     * Asks TransformMachineItem.getProduct for products 1 to 4 and places them in slots 40 to 43
     * in order; an idle product comes back as air, which clears its slot.
     */
    public static void refreshProduct(MyInventoryHolder holder){ //刷新制品item
        int[] productsSlot = {40,41,42,43}; //制品位置列表
        for (int i = 0; i < productsSlot.length; i++){
            holder.getInventory().setItem(productsSlot[i], TransformMachineItem.getProduct(holder, i+1));
        }
    }

    /**
     * Shows the holder's wheat count as up to eight stacks of at most 64 in slots 10-13 and 19-22.
     * For example, 600 wheat makes nine full stacks plus one stack of 24, so the holder stores ten
     * stacks but only the first eight are drawn.
     */
    public static void refreshRawMaterial(MyInventoryHolder holder){ //刷新原料item（通过多个64个为底，有余数时；多余原料占位不影响显示）
        int[] wheatSlot = {10,11,12,13,19,20,21,22}; //8个放置小麦的位置
        // Clearing first matters when the count drops; otherwise stacks left from a larger earlier
        // count would stay visible.
        for (int i = 0; i < 8; i++){ //先清空
            holder.getInventory().setItem(wheatSlot[i], new ItemStack(Material.AIR));
        }

        int amount = holder.getRawMaterialAmount(); //实时数据
        List<ItemStack> rawMaterial = new ArrayList<ItemStack>();
        // Returning here leaves all eight wheat slots empty.
        if (amount == 0){ //若原料数为0，直接返回
            return;
        }

        // The number of full 64-stacks: 130 gives 2 full stacks plus a stack of 2.
        int sum = amount / 64; //以amount/64的数量为底数

        for (int n = 0; n < sum; n++){ //生成底数个原料
            rawMaterial.add(new ItemStack(Material.WHEAT, 64));
        }
        if (amount % 64 != 0){ //若原料数不是64的倍数
            rawMaterial.add(new ItemStack(Material.WHEAT, amount % 64)); //添加剩余个数
        }
        holder.setRawMaterial(rawMaterial);

        // The loop is bounded by both sizes, so a count above 512 never indexes past the eighth
        // slot.
        for (int i = 0; i < rawMaterial.size() && i < wheatSlot.length; i++){
            holder.getInventory().setItem(wheatSlot[i], rawMaterial.get(i));
        }
    }

    /**
     * Redraws only the fuel display in slot 38, using the holder's current fuel value.
     */
    public static void refreshFuel(MyInventoryHolder holder){
        holder.getInventory().setItem(38, TransformMachineItem.getFuel(holder));
    }
}
