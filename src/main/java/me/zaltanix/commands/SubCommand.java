/*
 * Base type for /yuanxiao subcommands: subclasses supply onCommand and are identified either by a
 * single name or by a full name plus an abbreviation.
 */
package me.zaltanix.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class SubCommand {

	private String name;
	private String full_name;
	private String abbreviation;

	/**
	 * This constructor leaves full_name and abbreviation null, and the other leaves name null, so
	 * each instance carries only one kind of identity.
	 */
	public SubCommand(final String name) {
		this.name = name;
	}

	public SubCommand(final String full_name, final String abbreviation) {
		this.full_name = full_name;
		this.abbreviation = abbreviation;
	}

	public abstract boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args);

	public String getName() {
		return name;
	}

	public String getFullName() {
		return full_name;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

}
