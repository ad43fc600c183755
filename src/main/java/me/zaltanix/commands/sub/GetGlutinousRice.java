/*
 * Handles the gr subcommand: it gives the caller one common or refined glutinous rice item through
 * ItemGiver and confirms only when the item was received.
 */
package me.zaltanix.commands.sub;

import java.util.regex.Pattern;

import me.zaltanix.commands.SubCommand;
import me.zaltanix.commands.way.AdminCommands;
import me.zaltanix.commands.way.InServerCommands;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.itemstack.ItemGiver;
import me.zaltanix.itemstack.TransformMachineItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetGlutinousRice extends SubCommand implements AdminCommands, InServerCommands {

	public GetGlutinousRice() {
		super("gr");
	}

	/**
	 * Accepts only non-empty strings of ASCII digits; a sign, space or decimal point fails.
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
		// Expects exactly gr plus one option, so /yuanxiao gr r gives args {gr, r}; any other
		// count prints the usage line.
		if (args.length != 2) {
			MessageSender.sm("&7正确用法：/yuanxiao gr c/r", p);
			return true;
		}
		if (!args[1].equalsIgnoreCase("c") && !args[1].equalsIgnoreCase("r")) {
			MessageSender.sm("&7请输入c或r，c代表普通糯米，r代表精制糯米", p);
			return true;
		}
		// c maps to common rice and r to refined, both case-insensitively; other values were
		// already rejected above.
		boolean isRefined = args[1].equalsIgnoreCase("r");

		// The rice item is built with the player's name, and the confirmation is sent only if
		// ItemGiver reports that the item was received.
		ItemGiver ig = new ItemGiver(p, TransformMachineItem.getGlutinousRice(p.getName(), isRefined));
		if (ig.getIsReceive()) {
			MessageSender.sm("&a已获取一个糯米", p);
		}
		return true;
	}
}
