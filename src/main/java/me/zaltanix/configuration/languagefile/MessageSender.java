/*
 * Sends and fetches translated messages keyed by their Chinese source text. Every sender and
 * getter hands the player, an optional placeholder key with its values, and a prefix flag to
 * MessageBuilder.gmLog. A null player sends to the console instead. The sml and gml variants split
 * the built text on "|" into separate lines. gm with a file looks the text up directly in the
 * loaded language lists by its position in the default list.
 */
package me.zaltanix.configuration.languagefile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zaltanix.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MessageSender {

	/**
	 * 向指定的玩家发送指定内容并将其内部的键替换为指定的值
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @param v 需要替换的数据的键
	 * @param vl 需要替换为的新值
	 * @param prefix 是否发送前缀
	 */
		public static void sm(String Chinese,Player p,String v,String[] vl,boolean prefix) {
				if(p==null)Bukkit.getConsoleSender().sendMessage(MessageBuilder.gmLog(Chinese,null,v,vl,prefix));
				else p.sendMessage(MessageBuilder.gmLog(Chinese, p, v, vl, prefix));
		}
	/**
	 * 向指定的玩家发送指定内容(仅翻译语言)
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 */
	public static void sm(String Chinese,Player p) {
		// A null player goes to the console, and an empty text is built without the prefix so it
		// shows as a blank line.
		if(p==null)
		{
			if(Chinese.length()==0)
				Bukkit.getConsoleSender().sendMessage(MessageBuilder.gmLog(Chinese,null,null,null,false));
			else Bukkit.getConsoleSender().sendMessage(MessageBuilder.gmLog(Chinese,null,null,null,true));
		}
		else {
			if(Chinese.length()==0)
				p.sendMessage(MessageBuilder.gmLog(Chinese, p, null, null, false));
			else p.sendMessage(MessageBuilder.gmLog(Chinese, p, null, null, true));
		}
	}
	/**
	 * 向指定的玩家发送指定内容(仅翻译语言)
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @param prefix 是否前缀
	 */
	public static void sm(String Chinese,Player p,boolean prefix) {
		if(p==null)Bukkit.getConsoleSender().sendMessage(MessageBuilder.gmLog(Chinese,null,null,null,prefix));
		else p.sendMessage(MessageBuilder.gmLog(Chinese, p, null, null,prefix));
	}
	/**
	 * 向指定的两个玩家发送指定内容(仅翻译语言)
	 * @param Chinese 汉文原文
	 * @param p1 玩家实例
	 * @param p2 玩家实例
	 */
	public static void sm(String Chinese,Player p1,Player p2) {
		// Unlike the other senders there is no null check here, so both players must be non-null.
		p1.sendMessage(MessageBuilder.gmLog(Chinese, p1, null, null, true));
		p2.sendMessage(MessageBuilder.gmLog(Chinese, p2, null, null, true));
	}
	/**
	 * 向指定玩家发送指定内容并将其内部的键替换为指定的值
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @param v 需要替换的数据的键
	 * @param vl 需要替换为的新值<b>这里是一个字符串数组</b>
	 */
	public static void sm(String Chinese,Player p,String v,String[] vl) {
		if(p==null)Bukkit.getConsoleSender().sendMessage(MessageBuilder.gmLog(Chinese,null,v,vl,true));
		else p.sendMessage(MessageBuilder.gmLog(Chinese, p, v, vl, true));
	}
	/**
	 * 向指定玩家发送指定长内容(仅翻译语言)，以"|"分行
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 */
	public static void sml(String Chinese,Player p) {
		// If the build is null nothing is sent; otherwise the text is built again and split, so
		// "a|b" arrives as two messages.
		if(MessageBuilder.gmLog(Chinese, p, null, null, false)==null)return;
		for(String str:MessageBuilder.gmLog(Chinese, p, null, null, false).split("\\|")) {
			p.sendMessage(str);
		}
	}
	/**
	 * 向指定玩家发送指定长内容(并将其内部的键替换为指定的值)，以"|"分行
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @param v 需要替换的数据的键
	 * @param vl 需要替换为的新值<b>这里是一个字符串数组</b>
	 */
	public static void sml(String Chinese,Player p,String v,String[] vl) {
		// The null test uses the build without substitution, while the split uses the substituted
		// build.
		if(MessageBuilder.gmLog(Chinese, p, null, null, false)==null)return;
		for(String str:MessageBuilder.gmLog(Chinese, p, v, vl, false).split("\\|")) {
			p.sendMessage(str);
		}
	}
	/**
	 * 获取指定玩家的<b>语言**单行**</b>内容
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @return {@code String}
	 */
	public static String gm(String Chinese,Player p) {
		return MessageBuilder.gmLog(Chinese, p, null, null, false);
	}
	/**
	 * 获取指定玩家的<b>语言**单行**</b>内容并将其内部的键替换为指定的值
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @param v 需要替换的数据的键
	 * @param vl 需要替换为的新值<b>这里是一个字符串数组</b>
	 * @return {@code String}
	 */
	public static String gm(String Chinese,Player p,String v,String[] vl) {
		return MessageBuilder.gmLog(Chinese, p, v, vl, false);
	}
	/**
	 * 获取语言列表中指定文件的对应内容(仅文件)
	 * @param Chinese 汉文原文
	 * @param file 指定的文件路径
	 * @return {@code String}
	 */
	public static String gm(String Chinese,File file,int anticlashtag) {
		// Finds the index of Chinese in the default language list and returns the entry at that
		// same index in the list loaded for file.
		LanguageFileLoader lfl = Main.getInstance().getLanguageFileLoader();
		String finalmessage = "";
		int loc = -1;
		for(int i=0;i<lfl.getDefaultLang().size();i++)
		{
			// The loop has no break, so a text listed more than once resolves to its last
			// position.
			if(lfl.getDefaultLang().get(i).equals(Chinese))loc=i;
		}
		// An empty string is returned when the text is missing from the default list or the file's
		// list is too short; for example, loc 3 with a three-entry file list gives "".
		if(loc==-1)return finalmessage;
		List<String> flist = lfl.getLang().get(file);
		if(flist.size()<=loc)return finalmessage;
		finalmessage = flist.get(loc);
		return finalmessage; 
	}
	/**
	 * 获取指定玩家的<b>语言**数行**</b>内容
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @return {@code List<String>}
	 */
	public static List<String> gml(String Chinese,Player p){
		// Returns null rather than an empty list when the build is null; otherwise each
		// "|"-separated segment becomes one list entry.
		if(MessageBuilder.gmLog(Chinese, p, null, null, false)==null)return null;
		List<String> list = new ArrayList<String>();
		for(String str:MessageBuilder.gmLog(Chinese, p, null, null, false).split("\\|")) {
			list.add(str);
		}
		return list;
	}
	/**
	 * 获取指定玩家的语言**数行**内容并将其内部的键替换为指定的值
	 * @param Chinese 汉文原文
	 * @param p 玩家实例
	 * @param v 需要替换的数据的键
	 * @param vl 需要替换为的新值<b>这里是一个字符串数组</b>
	 * @return {@code List<String>}
	 */
	public static List<String> gml(String Chinese,Player p,String v,String[] vl){
		if(MessageBuilder.gmLog(Chinese, p, v, vl, false)==null)return null;
		List<String> list = new ArrayList<String>();
		for(String str:MessageBuilder.gmLog(Chinese, p, v, vl, false).split("\\|")) {
			list.add(str);
		}
		return list;
	}
}
