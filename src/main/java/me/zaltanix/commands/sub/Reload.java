/*
 * Handles the admin "reload" sub-command. With no option it prints the reload help, "c" reloads
 * config.yml and reads the message prefix again, and "l" reloads the language files. Each reload
 * is timed, and the sender, or the console for a non-player, gets the elapsed milliseconds or a
 * failure notice.
 */
package me.zaltanix.commands.sub;

import me.zaltanix.Main;
import me.zaltanix.commands.SubCommand;
import me.zaltanix.commands.way.AdminCommands;
import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reload extends SubCommand implements AdminCommands {

	public Reload() {
		super("reload");
	}
	
	public void sendHelp(Player p) {
		MessageSender.sm("",p);
		MessageSender.sm("&3&lYuan&b&l&oXiao &f&l>> &a管理员帮助", p, false);
		MessageSender.sm("&b/yuanxiao reload c &f- &a重载config.yml", p, false);
		MessageSender.sm("&b/yuanxiao reload l &f- &a重载所有语言文件", p, false);
		MessageSender.sm("",p);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		if(sender instanceof Player)
			p = (Player)sender;
		// args[0] is the sub-command name itself, so a length of 1 means no option was given; an
		// option other than c or l sends nothing and still returns true.
		if(args.length == 1)sendHelp(p);
		else if(args[1].equalsIgnoreCase("c")) {
			try {
				long start = System.currentTimeMillis();
				Main.getInstance().reloadConfig();
				// Main holds the prefix apart from the configuration, so it is read again after
				// the reload, with & colour codes turned into §.
				Main.setPrefix(Main.getInstance().getConfig().getString("Message.Prefix").replace("&","§"));
				long end = System.currentTimeMillis();
				// For example, start 1000 and end 1012 fill {ms} with 12.
				MessageSender.sm("&aconfig.yml:重载完毕！耗时&d{ms}毫秒", p,"ms",new String[] {""+(end-start)});
			}catch(Exception e) {
				MessageSender.sm("&cconfig.yml:重载时发生异常！建议重启本插件(若服务器装有具有重载其他插件功能的插件如:Yum和PluginMan等)"
						+ "或重启服务器",p);
			}
			
		}else if(args[1].equalsIgnoreCase("l")) {
			try {
				long start = System.currentTimeMillis();
				Main.getInstance().reloadLanguageFileLoader();
				long end = System.currentTimeMillis();
				MessageSender.sm("&aLanguage file:重载完毕！耗时&d{ms}毫秒", p,"ms",new String[] {""+(end-start)});
			}catch(Exception e) {
				MessageSender.sm("&cLanguage file:重载时发生异常！建议重启本插件(若服务器装有具有重载其他插件功能的插件如:Yum和PluginMan等)"
						+ "或重启服务器",p);
			}
			
		}
		return true;
	}
	
}
