/*
 * Shows the top-level banner and pointers to the two help pages; unlike the SubCommand classes, it
 * is a static handler.
 */
package me.zaltanix.commands.sub;

import me.zaltanix.Main;
import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainHelp {

	public static boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		MessageSender.sm("", p);
		// The banner lines go straight to sender with § codes already in place, while the other
		// lines pass & codes through MessageSender; the version is read from the plugin
		// description at runtime.
		sender.sendMessage("§b§lYuan§3§l§oXiao §c§l元宵插件§cBy-Nimbel §d§l" + Main.getInstance().getDescription().getVersion());
		sender.sendMessage("§e=============================================");
		MessageSender.sm("", p);
		MessageSender.sm("  &f&l>> &6/yuanxiao help(h) &f查看玩家帮助", p, false);
		MessageSender.sm("  &f&l>> &6/yuanxiao adminhelp(ah) &f查看管理员帮助", p, false);
		MessageSender.sm("", p);
		sender.sendMessage("§e=============================================");
		MessageSender.sm("", p);
		return true;
	}
}
