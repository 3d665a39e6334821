/*
 * Turns a tour's allow-exit setting on or off from the third argument. isValid accepts exactly
 * three arguments with "allowExit" second.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;

public class TourAllowExitCommand extends TourCommand {

	public TourAllowExitCommand() {
		super("allowExit");
	}

	@Override
	public boolean isValid(String[] args) {
		if (args.length == 3 && args[1].equalsIgnoreCase(getName())) return true;
		return false;
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "there is no tour with this name");
			return true;
		}
		// Boolean.parseBoolean gives true only for "true" in any letter case. Any other word, such
		// as "yes" or "1", stores false instead of giving an error, and the message shows the
		// value actually stored.
		boolean shouldEnable = Boolean.parseBoolean(args[2]);
		tour.setAllowExit(shouldEnable);
		sender.sendMessage(ChatColor.BLUE + "set allow exit: " + ChatColor.GREEN + shouldEnable);
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] allowExit [true/false]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Make this tour exitable via: /tour exit";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] allowExit [true/false]";
	}
	
}
