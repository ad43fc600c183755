/*
 * Executor of the /yuanxiao command: with no argument it shows MainHelp, otherwise it runs the
 * SubCommand whose name, full name or abbreviation equals args[0], ignoring case, and shows MainHelp
 * for an unknown one. AdminCommands need an operator (the console is one) and InServerCommands a
 * player.
 */
package me.zaltanix.commands;

import java.util.ArrayList;
import java.util.List;

import me.zaltanix.Main;
import me.zaltanix.commands.sub.AdminHelp;
import me.zaltanix.commands.sub.FillingsList;
import me.zaltanix.commands.sub.GetGlutinousRice;
import me.zaltanix.commands.sub.GetYuanxiao;
import me.zaltanix.commands.sub.MainHelp;
import me.zaltanix.commands.sub.OpenMainPanel;
import me.zaltanix.commands.sub.PlayerHelp;
import me.zaltanix.commands.sub.Reload;
import me.zaltanix.commands.way.AdminCommands;
import me.zaltanix.commands.way.InServerCommands;
import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandsHandler implements CommandExecutor {

	private List<SubCommand> subCommands = new ArrayList<SubCommand>();

	public CommandsHandler(final String name) {
		Main.getInstance().getCommand(name).setExecutor(this);
		subCommands.add(new PlayerHelp());
		subCommands.add(new AdminHelp());
		subCommands.add(new FillingsList());
		subCommands.add(new OpenMainPanel());
		subCommands.add(new GetGlutinousRice());
		subCommands.add(new GetYuanxiao());
		subCommands.add(new Reload());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 0) {
			return MainHelp.onCommand(sender, cmd, label, args);
		}
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		for (SubCommand subCommand : subCommands) {
			if (args[0].equalsIgnoreCase(subCommand.getName()) || args[0].equalsIgnoreCase(subCommand.getFullName())
					|| args[0].equalsIgnoreCase(subCommand.getAbbreviation())) {
				if (subCommand instanceof AdminCommands && !sender.isOp()) {
					MessageSender.sm("&c你没有权限使用这个命令，仅限管理员使用！", p);
					return true;
				}
				if (subCommand instanceof InServerCommands && p == null) {
					MessageSender.sm("&c这个命令只能由游戏中的玩家使用！", p);
					return true;
				}
				return subCommand.onCommand(sender, cmd, label, args);
			}
		}
		return MainHelp.onCommand(sender, cmd, label, args);
	}
}
