/*
 * Creates one instance of each GUI click listener and each item-effect listener and registers
 * every one with Bukkit's plugin manager under Main.getInstance(), so building this class once
 * wires in all of these handlers.
 */
package me.zaltanix.event;

import me.zaltanix.Main;
import me.zaltanix.event.gui.BowlPanelEvent;
import me.zaltanix.event.gui.MainPanelEvent;
import me.zaltanix.event.gui.MakingMachineEvent;
import me.zaltanix.event.gui.TransformMachineEvent;
import me.zaltanix.event.itemstack.PickUpEffectItem;
import me.zaltanix.event.itemstack.YuanxiaoBowlEvent;
import me.zaltanix.event.itemstack.YuanxiaoThrowEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class EventRegister
{
    public EventRegister()
    {
        // A new listener only needs an entry in this array, because the loop below registers each
        // element the same way.
        Listener[] listeners=new Listener[]
                {
                        new TransformMachineEvent(),
                        new MakingMachineEvent(),
                        new MainPanelEvent(),
                        new BowlPanelEvent(),
                        new YuanxiaoBowlEvent(), //物品效果类
                        new YuanxiaoThrowEvent(), //物品效果类
                        new PickUpEffectItem(), //物品效果类
                };
        for (Listener listener : listeners)
        {
            Bukkit.getPluginManager().registerEvents(listener, Main.getInstance());
        }
    }
}
