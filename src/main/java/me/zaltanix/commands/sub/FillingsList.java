/*
 * Replies to the fillings (f) subcommand with the fixed list of fillings that can go into
 * yuanxiao.
 */
package me.zaltanix.commands.sub;

import me.zaltanix.commands.SubCommand;
import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FillingsList extends SubCommand {

	public FillingsList() {
		super("fillings", "f");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		// The list is a literal string and is not built from any data, so it must be edited by
		// hand.
		MessageSender.sm("&b可用于制作汤圆的馅料：&3[熟牛肉] [熟猪肉] [熟鸡肉] [熟羊肉] [熟兔肉] [胡萝卜] [马铃薯] [南瓜] [苹果] [西瓜] [熟鱼(普通)] [蘑菇] [蒲公英] [玫瑰花] [草] [腐肉] [牛奶] [火药] [萤石粉] [钻石] [金锭] [铁锭] [仙人掌]", p);
		return true;
	}
}
