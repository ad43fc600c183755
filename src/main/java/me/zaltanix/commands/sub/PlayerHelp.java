/*
 * Prints the player help for the names "help" and "h": a title line and the two player commands,
 * framed by blank lines.
 */
package me.zaltanix.commands.sub;

import me.zaltanix.commands.SubCommand;
import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerHelp extends SubCommand {

	public PlayerHelp() {
		super("help","h");
	}

	@Override
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {
		// Stays null for a non-player sender, and MessageSender then sends to the console instead.
		Player p = null;
		if(sender instanceof Player)
			p = (Player)sender;
		// An empty text is sent without the prefix, so it shows as a blank line.
		MessageSender.sm("",p);
		MessageSender.sm("&3&lYuan&b&l&oXiao &f&l>> &a玩家帮助", p, false);
		MessageSender.sm("&b/yuanxiao machine(m) &f- &a打开汤圆制作主界面", p, false);
		MessageSender.sm("&b/yuanxiao fillings(f) &f- &a查看汤圆馅料大全", p, false);
		MessageSender.sm("",p);
		return true;
	}
}
