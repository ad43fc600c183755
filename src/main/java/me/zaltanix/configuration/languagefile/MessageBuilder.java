/*
 * Builds every text that MessageSender sends or hands out. A text the default list lacks is added to
 * it, so that LanguageFileLoader.close() leaves every text in use in zh_cn.txt. A player whose client
 * locale has a loaded <locale>.txt gets that file's line at the text's position, or the Chinese text
 * when there is none; the console gets the Chinese text. Each {key} then takes the values in turn,
 * & colour codes become § codes, and the prefix goes in front when asked.
 */
package me.zaltanix.configuration.languagefile;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zaltanix.Main;

import org.bukkit.entity.Player;

public class MessageBuilder {

	public static String gmLog(String Chinese, Player p, String v, String[] vl, boolean prefix) {
		LanguageFileLoader lfl = Main.getInstance().getLanguageFileLoader();
		List<String> defaultLang = lfl.getDefaultLang();
		if (Chinese.length() != 0 && !defaultLang.contains(Chinese)) {
			defaultLang.add(Chinese);
		}
		String message = Chinese;
		if (p != null) {
			for (File file : lfl.getLang().keySet()) {
				if (file.getName().equals(p.getLocale() + ".txt")) {
					String translated = MessageSender.gm(Chinese, file, 0);
					if (translated.length() != 0) {
						message = translated;
					}
				}
			}
		}
		if (v != null && vl != null) {
			for (String value : vl) {
				message = message.replaceFirst(Pattern.quote("{" + v + "}"), Matcher.quoteReplacement(value));
			}
		}
		message = message.replace("&", "§");
		if (prefix) {
			message = Main.getPrefix() + message;
		}
		return message;
	}
}
