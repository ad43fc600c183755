/*
 * Reads every *.txt file (UTF-8, one text a line) in plugins/Yuanxiao/languages/ into getLang().
 * getDefaultLang() is the list of zh_cn.txt: the Chinese texts as the code writes them, which
 * MessageBuilder adds to as they are used and close() writes back, so that a translation is a copy of
 * zh_cn.txt with each line translated (say en_us.txt).
 */
package me.zaltanix.configuration.languagefile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zaltanix.Main;

import org.bukkit.Bukkit;

public class LanguageFileLoader {
	private Map<File, List<String>> lang = new HashMap<File, List<String>>();
	private List<String> defaultLang = new ArrayList<String>();
	private File defaultFile;

	public LanguageFileLoader() {
		File folder = new File(Main.getInstance().getDataFolder(), "languages");
		folder.mkdirs();
		defaultFile = new File(folder, "zh_cn.txt");
		for (File file : folder.listFiles()) {
			if (!file.getName().endsWith(".txt")) {
				continue;
			}
			try {
				lang.put(file, new ArrayList<String>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)));
			} catch (IOException e) {
				Bukkit.getConsoleSender().sendMessage("§c载入语言文件" + file.getName() + "时发生了一些错误！");
			}
		}
		if (lang.containsKey(defaultFile)) {
			defaultLang = lang.get(defaultFile);
		}
	}

	public Map<File, List<String>> getLang() {
		return lang;
	}

	public List<String> getDefaultLang() {
		return defaultLang;
	}

	public void close() {
		try {
			Files.write(defaultFile.toPath(), defaultLang, StandardCharsets.UTF_8);
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage("§c保存语言文件zh_cn.txt时发生了一些错误！");
		}
	}
}
