/*
 * Builds the making screen's anvil button, looking up the holder's opener by name to format its
 * texts.
 */
package me.zaltanix.itemstack;

import java.util.List;

import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.MyInventoryHolder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MakingMachineItem {
    public static ItemStack getAnvil(MyInventoryHolder holder){ //实时获取，动态数据
        Player opener_player = Bukkit.getPlayer(holder.getOpener());

        String displayName = MessageSender.gm("&6&l点击制作", opener_player);
        List<String> lore = MessageSender.gml(" |&7在下面可以取出成品&f汤圆| ", opener_player);
        // light is true here, so the anvil shows the enchanted glint.
        return new ItemCreator(Material.ANVIL, displayName, lore, true).get();
    }
}
