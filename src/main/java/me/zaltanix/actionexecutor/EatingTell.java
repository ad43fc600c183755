/*
 * Sends a player the text of a tell action after turning & into § and <player> into their name.
 */
package me.zaltanix.actionexecutor;

import me.zaltanix.configuration.languagefile.MessageSender;

import org.bukkit.entity.Player;

public class EatingTell {
	public static void tellMessage(Player p, String action) {
		action = action.replace("&", "§").replace("<player>", p.getName());
		String message = "";
		try {
			// Only the part between the first and second colon is kept, so tell:Hi <player>
			// becomes Hi plus the name; with no colon, the format error is reported.
			message = action.split("\\:")[1];
		} catch (Exception e) {
			MessageSender.sm("&c执行tell动作时发生错误，请截图给腐竹让腐竹检查元宵插件的配置文件中Execute项的格式是否有误", p);
			return;
		}
		p.sendMessage(message);
	}
}
