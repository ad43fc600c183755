/*
 * Registers the sub-command names "machine" and "m"; running it opens the main panel inventory for
 * the sending player and then tells that player the panel was opened.
 */
package me.zaltanix.commands.sub;

import me.zaltanix.commands.SubCommand;
import me.zaltanix.commands.way.InServerCommands;
import me.zaltanix.configuration.languagefile.MessageSender;
import me.zaltanix.inventory.custom.MainPanel;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OpenMainPanel extends SubCommand implements InServerCommands {

	public OpenMainPanel() {
		super("machine","m");
	}
	
	@Override
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {
		// The cast assumes the sender is a player, and the class carries the InServerCommands
		// marker.
		Player p = (Player) sender;
		p.openInventory(MainPanel.getInv(p.getName()));
		MessageSender.sm("&b已打开汤圆制作面板主界面...", p);
		return true;
	}

}
