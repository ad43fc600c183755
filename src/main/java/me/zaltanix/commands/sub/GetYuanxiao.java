/*
 * Handles the yx subcommand: after checking the c/r option and a numeric id from 1 to 19, it
 * builds that yuanxiao with YuanxiaoItem and hands it over through ItemGiver.
 */
package me.zaltanix.commands.sub;

import java.math.BigInteger;
import java.util.regex.Pattern;

import me.zaltanix.commands.SubCommand;
import me.zaltanix.commands.way.AdminCommands;
import me.zaltanix.commands.way.InServerCommands;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.itemstack.ItemGiver;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetYuanxiao extends SubCommand implements AdminCommands, InServerCommands {

	public GetYuanxiao() {
		super("yx");
	}

	/**
	 * Matches only non-empty runs of ASCII digits, with no sign or spaces.
	 */
	public boolean isInt(final String n) {
		return Pattern.matches("[0-9]+", n);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}

		// Needs yx, the option and the number, so /yuanxiao yx r 7 gives args {yx, r, 7}.
		if (args.length != 3) {
			MessageSender.sm("&7正确用法：/yuanxiao yx c/r <编号(1~19)>", p);
			return true;
		}
		if (!args[1].equalsIgnoreCase("c") && !args[1].equalsIgnoreCase("r")) {
			MessageSender.sm("&7请输入c或r，c代表普通元宵，r代表精制元宵", p);
			return true;
		}
		// isInt runs before the range check, so -3 gets the digits message and not the range
		// message.
		if (!isInt(args[2])) {
			MessageSender.sm("&c请输入有效的阿拉伯数字！", p);
			return true;
		}

		// Any run of digits is read, an id too long for an int as 20.
		final int num = new BigInteger(args[2]).min(BigInteger.valueOf(20)).intValue();
		// Valid ids are 1 through 19; 0 and 20 both fall through to the range message.
		if (num > 0 && num < 20) {
			boolean isRefined = args[1].equalsIgnoreCase("r");

			// r sets isRefined, so the example above yields refined yuanxiao number 7.
			ItemGiver ig = new ItemGiver(p, YuanxiaoItem.getYuanxiao(p, num, isRefined));
			if (ig.getIsReceive()) {
				MessageSender.sm("&a已获取一个元宵", p);
			}
			return true;
		} else {
			MessageSender.sm("&c请输入1~19", p);
			return true;
		}
	}

}
