/*
 * Sends clicks in the main menu to the three machine panels, recognising the menu by its view
 * title rather than by its holder.
 */
package me.zaltanix.event.gui;

import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.custom.BowlPanel;
import me.zaltanix.inventory.custom.MakingMachine;
import me.zaltanix.inventory.custom.TransformMachine;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MainPanelEvent implements Listener
{
    @EventHandler
    public void chooseMachine(InventoryClickEvent e)
    {
        Player player=(Player)e.getWhoClicked();
        // The title is compared with the text MessageSender.gm returns for this player, and every
        // click in a matching view is cancelled.
        if(e.getView().getTitle().equals(MessageSender.gm("&9请选择操作",player)))
        {
            e.setCancelled(true);
            int slot=e.getRawSlot();
            String playerName=player.getName();
            // Raw slots 3, 4 and 5 open the transform machine, the making machine and the bowl
            // panel; other slots only get the cancel.
            if(slot==3)
            {
                player.closeInventory();
                player.openInventory(TransformMachine.summonInv(playerName));
            }
            if(slot==4)
            {
                player.closeInventory();
                player.openInventory(MakingMachine.summonInv(playerName));
            }
            if(slot==5)
            {
                player.closeInventory();
                player.openInventory(BowlPanel.summonInv(playerName));
            }
        }
    }
}
