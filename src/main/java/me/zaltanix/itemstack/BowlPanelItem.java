/*
 * Builds the items for the bowl-filling screen: an orange pane that prompts the player, and the
 * finished bowl. getYuanxiaoBowl writes each filled entry into lore lines made only of colour
 * codes, followed by a fixed code line.
 */
package me.zaltanix.itemstack;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BowlPanelItem { //碗盛放区物品
    public static ItemStack getBowlTip(Player opener_player){
        String displayName = MessageSender.gm("&6请先把碗拖到此处",opener_player);
        List<String> lore = MessageSender.gml(" |&7然后将汤圆放在上面的物品槽(1-5个皆可)|" +
                "&7再点击此处即可获得一碗美味的汤圆| ",opener_player);
        return new ItemCreator(Material.ORANGE_STAINED_GLASS_PANE, displayName, lore, false).get();
    }

    /**
     * The two lists are read by the same index, so yuanxiaoRefinedList must be at least as long as
     * yuanxiaoNumList. For each nonzero count the method adds two lines: a code line, and the
     * display name of the matching yuanxiao item.
     */
    public static ItemStack getYuanxiaoBowl(Player p, List<Integer> yuanxiaoNumList, List<Boolean> yuanxiaoRefinedList){
        String displayName = MessageSender.gm("&6大碗元宵", p);
        List<String> lore = new ArrayList<>();
        lore.add(MessageSender.gm("&7按照以下顺序食用", p));

        for (int n = 0; n < yuanxiaoNumList.size(); n++){ //技能标记，num和refined是一一对应的
            if (yuanxiaoNumList.get(n) != 0){ //数量为0，即无元宵
                boolean isRefined = yuanxiaoRefinedList.get(n);
                String isRefined_string;

                if (isRefined){
                    isRefined_string = "§a";
                } else {
                    isRefined_string = "§b";
                }

                // Each digit gets its own § prefix, so a refined count of 12 gives the line
                // "§a§1§2" and a normal count of 3 gives "§b§3". Only the first two digits are
                // used.
                String num_string = yuanxiaoNumList.get(n) + ""; //将个数转换为字符串，为转义做准备
                if (num_string.length() == 1){ //一位数，只需把数字放在§后面
                    num_string = "§" + yuanxiaoNumList.get(n);
                } else {
                    char[] num_string_array = num_string.toCharArray(); //转换为数组
                    num_string = "§" + num_string_array[0] + "§" + num_string_array[1]; //两位数，每个数字前都有§
                }
                String mark = isRefined_string + num_string;
                lore.add(mark);

                lore.add(YuanxiaoItem.getYuanxiao(p, yuanxiaoNumList.get(n), isRefined).getItemMeta()
                        .getDisplayName()); //只保留颜色代码，同时具备了标记作用（隐藏）
            }
        }
        // This fixed line is always appended last, even when every count is zero.
        lore.add("§2§5§2§1§1§1§4§1§4§2§4§9§1§1§5§2§0§0"); //添加另一个默认标记

        // The item is built from scratch, so nothing from any existing bowl item is carried over.
        return new ItemCreator(Material.MUSHROOM_STEW, displayName, lore, false).get(); //重新生成一碗新的汤碗物品
    }
}
