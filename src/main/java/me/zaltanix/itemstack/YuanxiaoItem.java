/*
 * Builds the custom dumpling items and the plain ingredient items used as their fillings, both
 * keyed by the same variant number from 1 to 19. getYuanxiao makes a snowball whose first lore
 * line is the shared mark plus a per-variant suffix, with name and description text resolved for
 * the given player through MessageSender. getFillings returns the unmarked vanilla item for a
 * variant, where some variants also take a type to choose between alternatives. Any number outside
 * the handled cases yields an AIR stack from getFillings, and also from getYuanxiao for zero.
 */
package me.zaltanix.itemstack;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class YuanxiaoItem {
	// Invisible lore prefix that tags items created by this class
	public static String mark="§2§5§2§1§1§1§4§1§4§2§4§9§1§1§5";
	/**
	 * Variant 0 returns AIR straight away. For 1 to 19, exactly one branch fills displayName and
	 * lore. Any other number, negative included, reaches ItemCreator with displayName still null
	 * and an empty lore list, and what that produces depends on ItemCreator.
	 */
	public static ItemStack getYuanxiao(Player p,int num,boolean isRefined){
		if(num==0){return new ItemStack(Material.AIR);}
		String displayName = null;
		List<String> lore = new ArrayList<String>();
		// The tag line is added before the resolved description, so the mark always sits at lore
		// index 0, ahead of every line that gml returns.
		if(num==1){lore.add(mark+"§1");displayName = MessageSender.gm("&6肉馅汤圆-牛肉", p);lore.addAll(MessageSender.gml("&7香喷喷的牛肉汤圆|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==2){lore.add(mark+"§2");displayName = MessageSender.gm("&6肉馅汤圆-猪肉", p);lore.addAll(MessageSender.gml("&7美味的猪肉汤圆|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==3){lore.add(mark+"§3");displayName = MessageSender.gm("&6肉馅汤圆-鸡肉", p);lore.addAll(MessageSender.gml("&7好吃的鸡肉汤圆|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==4){lore.add(mark+"§4");displayName = MessageSender.gm("&6肉馅汤圆-羊肉", p);lore.addAll(MessageSender.gml("&7鲜嫩的羊肉汤圆|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==5){lore.add(mark+"§5");displayName = MessageSender.gm("&6肉馅汤圆-兔肉", p);lore.addAll(MessageSender.gml("&7鲜嫩的兔肉汤圆|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==6){lore.add(mark+"§6");displayName = MessageSender.gm("&a蔬菜汤圆", p);lore.addAll(MessageSender.gml("&7散发着一股清香的田园气息|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==7){lore.add(mark+"§7");displayName = MessageSender.gm("&e果馅汤圆", p);lore.addAll(MessageSender.gml("&7新鲜的果馅+香甜的糯米=人间之大美食|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==8){lore.add(mark+"§8");displayName = MessageSender.gm("&3海鲜汤圆", p);lore.addAll(MessageSender.gml("&7就像圆圆的糯米团里藏着一片蓝海|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==9){lore.add(mark+"§9");displayName = MessageSender.gm("&6香菇汤圆", p);lore.addAll(MessageSender.gml("&7脆甜的香菇一下激活你的全部味蕾|&7需要进行&f装碗&7操作才能食用| ",p));}
		// Two-digit variants are encoded with one section sign per digit, so 10 becomes
		// mark+"§1§0" and 19 becomes mark+"§1§9". The suffix for 1 is therefore "§1", which
		// differs from the suffix for 10 only in its length.
		if(num==10){lore.add(mark+"§1§0");displayName = MessageSender.gm("&a花香汤圆", p);lore.addAll(MessageSender.gml("&7浓郁的花香与香甜的糯米简直是绝配|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==11){lore.add(mark+"§1§1");displayName = MessageSender.gm("&a香草汤圆", p);lore.addAll(MessageSender.gml("&7草的味道，感觉已化身为草原上自在的牛羊|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==12){lore.add(mark+"§1§2");displayName = MessageSender.gm("&c辣条汤圆", p);lore.addAll(MessageSender.gml("&7成本可能5毛但口味却不止5毛|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==13){lore.add(mark+"§1§3");displayName = MessageSender.gm("&f奶味汤圆", p);lore.addAll(MessageSender.gml("&7可口的牛奶爱上了甜甜的糯米|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==14){lore.add(mark+"§1§4");displayName = MessageSender.gm("&2苦力怕味汤圆", p);lore.addAll(MessageSender.gml("&7Ssssssssss|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==15){lore.add(mark+"§1§5");displayName = MessageSender.gm("&e萤石味汤圆", p);lore.addAll(MessageSender.gml("&7感觉全身通亮|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==16){lore.add(mark+"§1§6");displayName = MessageSender.gm("&b钻石汤圆", p);lore.addAll(MessageSender.gml("&7奢侈的钻石汤圆|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==17){lore.add(mark+"§1§7");displayName = MessageSender.gm("&e黄金汤圆", p);lore.addAll(MessageSender.gml("&7奢侈的黄金汤圆|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==18){lore.add(mark+"§1§8");displayName = MessageSender.gm("&b铁味汤圆", p);lore.addAll(MessageSender.gml("&7金属味的..牙会疼吗|&7需要进行&f装碗&7操作才能食用| ",p));}
		if(num==19){lore.add(mark+"§1§9");displayName = MessageSender.gm("&2仙人掌味汤圆", p);lore.addAll(MessageSender.gml("&7当心刺到喉咙|&7需要进行&f装碗&7操作才能食用| ",p));}
		// Every variant uses the same SNOWBALL base, so the variants differ only in name and lore,
		// and isRefined is passed through unchanged.
		return new ItemCreator(Material.SNOWBALL,displayName,lore,isRefined).get();
	}
	/**
	 * The checks run in order and the first match returns a new one-item stack. For variants 6, 7,
	 * 9 and 10, type picks the item, so getFillings(p,7,2) gives MELON. An unlisted type such as
	 * getFillings(p,7,3) matches nothing and falls through to AIR.
	 */
	public static ItemStack getFillings(Player p,int num,int type){
		if(num==1){return new ItemStack(Material.COOKED_BEEF);}
		if(num==2){return new ItemStack(Material.COOKED_PORKCHOP);}
		if(num==3){return new ItemStack(Material.COOKED_CHICKEN);}
		if(num==4){return new ItemStack(Material.COOKED_MUTTON);}
		if(num==5){return new ItemStack(Material.COOKED_RABBIT);}
		if(num==6 && type==1){return new ItemStack(Material.CARROT);}
		if(num==6 && type==2){return new ItemStack(Material.POTATO);}
		if(num==6 && type==3){return new ItemStack(Material.PUMPKIN);}
		if(num==7 && type==1){return new ItemStack(Material.APPLE);}
		if(num==7 && type==2){return new ItemStack(Material.MELON);}
		if(num==8){return new ItemStack(Material.COOKED_SALMON);}
		if(num==9 && type==1){return new ItemStack(Material.RED_MUSHROOM);}
		if(num==9 && type==2){return new ItemStack(Material.BROWN_MUSHROOM);}
		if(num==10 && type==1){return new ItemStack(Material.POPPY);}
		if(num==10 && type==2){return new ItemStack(Material.DANDELION);}
		if(num==11){return new ItemStack(Material.GRASS);}
		if(num==12){return new ItemStack(Material.ROTTEN_FLESH);}
		if(num==13){return new ItemStack(Material.MILK_BUCKET);}
		if(num==14){return new ItemStack(Material.GUNPOWDER);}
		if(num==15){return new ItemStack(Material.GLOWSTONE_DUST);}
		if(num==16){return new ItemStack(Material.DIAMOND);}
		if(num==17){return new ItemStack(Material.GOLD_INGOT);}
		if(num==18){return new ItemStack(Material.IRON_INGOT);}
		if(num==19){return new ItemStack(Material.CACTUS);}
		// Reached for 0, for numbers above 19 or below 1, and for a multi-item variant given a
		// type it does not list.
		return new ItemStack(Material.AIR);
	}
}
