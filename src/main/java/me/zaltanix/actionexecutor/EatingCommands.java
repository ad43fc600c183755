/*
 * Runs a configured command action for a player. The action string has the form
 * command:<way>|<command>, and way chooses op, player or console as the sender.
 */
package me.zaltanix.actionexecutor;

import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EatingCommands {
	public static void ExecuteCommands(Player p, String action) {
		String way = "";
		try {
			// The text before the first | with the command: marker removed gives the way, so
			// command:console|give <player> diamond yields console.
			way = action.split("\\|")[0].replace("command:", "");
		} catch (Exception e) {
			MessageSender.sm("&c执行command动作时发生错误，请截图给腐竹让腐竹检查元宵插件的配置文件中Execute项的格式是否有误", p);
			return;
		}
		String command = "";
		try {
			// Only the segment after the first | is used, so a further | cuts the command short; a
			// missing | throws here and reports the format error.
			command = action.split("\\|")[1];
		} catch (Exception e) {
			MessageSender.sm("&c执行command动作时发生错误，请截图给腐竹让腐竹检查元宵插件的配置文件中Execute项的格式是否有误", p);
			return;
		}

		if (way.equalsIgnoreCase("op")) {
			if (p.isOp()) {
				// <player> becomes the player's name and & codes become § before dispatch.
				Bukkit.dispatchCommand(p, command.replace("<player>", p.getName()).replace("&", "§"));
			} else {
				// A non-op player is granted op only for this dispatch, and the finally block
				// revokes it even if the command throws.
				p.setOp(true);
				try {
					Bukkit.dispatchCommand(p, command.replace("<player>", p.getName()).replace("&", "§"));
				} finally {
					p.setOp(false);
				}
			}
		}
		if (way.equalsIgnoreCase("player")) {
			Bukkit.dispatchCommand(p, command.replace("<player>", p.getName()).replace("&", "§"));
		}
		if (way.equalsIgnoreCase("console")) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("<player>", p.getName()).replace("&", "§"));
		}
	}
}
