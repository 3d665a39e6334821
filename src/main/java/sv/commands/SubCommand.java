/*
 * Base for the general /tour subcommands. A command is selected when the first argument equals its
 * name, ignoring case. By default it is player-only, needs the admin permission and does nothing,
 * returning false.
 */
package sv.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public abstract class SubCommand {

	private String name;
	
	public SubCommand(String name) {
		this.name = name;
	}
	
	protected String getName() {
		return name;
	}
	
	public abstract String getDescription();
	public abstract String getHoverText();
	public abstract String getSuggestion();
	
	protected boolean playerOnly() {
		return true;
	}
	
	public boolean isValid(String[] args) {
		if (args.length > 0 && args[0].equalsIgnoreCase(name)) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getPermission() {
		return "servertutorial.admin";
	}
	
	public boolean onCommand(Player player, Command cmd, String cmdLabel, String[] args) {
		return false;
	}

	/**
	 * Returns -1 after telling the player the text is not a number. For example, "abc" gives -1
	 * and "5" gives 5.
	 */
	protected int readInt(String text, Player player) {
		int id = 0;
		try {
			id = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			player.sendMessage(ChatColor.RED + "This is not a number!");
			id = -1;
		}
		return id;
	}
	
}
