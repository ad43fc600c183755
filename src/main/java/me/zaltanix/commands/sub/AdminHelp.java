/*
 * Prints the administrator help list for the adminhelp (ah) subcommand, covering reload, glutinous
 * rice and yuanxiao giving.
 */
package me.zaltanix.commands.sub;

import me.zaltanix.commands.SubCommand;
import me.zaltanix.commands.way.AdminCommands;
import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminHelp extends SubCommand implements AdminCommands {

	public AdminHelp() {
		super("adminhelp", "ah");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// p stays null when the console runs the command and is passed to MessageSender unchanged.
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		MessageSender.sm("", p);
		// The help lines pass false as the extra argument, while the blank framing lines at the
		// start and end use the two-argument form.
		MessageSender.sm("&3&lYuan&b&l&oXiao &f&l>> &a管理员帮助", p, false);
		MessageSender.sm("&b/yuanxiao reload c &f- &a重载config.yml", p, false);
		MessageSender.sm("&b/yuanxiao reload l &f- &a重载所有语言文件", p, false);
		MessageSender.sm("&b/yuanxiao gr c &f- &a获取一个&3普通糯米", p, false);
		MessageSender.sm("&b/yuanxiao gr r &f- &a获取一个&d精制糯米", p, false);
		// The advertised range 1~19 matches the range check in GetYuanxiao.
		MessageSender.sm("&b/yuanxiao yx c <编号(1~19)> &f- &a获取一个普通的某种汤圆", p, false);
		MessageSender.sm("&b/yuanxiao yx r <编号(1~19)> &f- &a获取一个精致的某种汤圆", p, false);
		MessageSender.sm("", p);
		return true;
	}

}
