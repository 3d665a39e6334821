/*
 * Sets or clears the command text stored on one view. The view is picked by a 1-based number in
 * args[2], and the command is every word from args[3] on, joined with single spaces. isValid needs
 * at least four arguments.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.commands.CommandManager;

public class TourCommandCommand extends TourCommand {

	public TourCommandCommand() {
		super("command");
	}
	
	@Override
	public boolean isValid(String[] args) {
		if (args.length >= 4 && args[1].equalsIgnoreCase(getName())) return true;
		return false;
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "there is no tour with this name");
			return true;
		}
		// "1" picks view 0, and a number past the last view is refused with a message.
		int index = CommandManager.parseNumber(sender, args[2]) - 1;
		if (index >= tour.getViews().size()) {
			sender.sendMessage(ChatColor.RED + "this number is invalid");
			return true;
		}
		// A negative index, such as from "0", returns without a message.
		if (index < 0) return true;
		// "clear" in any letter case empties the command, so a command made of the single word
		// "clear" can't be stored.
		if (args[3].equalsIgnoreCase("clear")) {
			tour.getViews().get(index).setCommand("");
			sender.sendMessage(ChatColor.GREEN + "cleared the tour command");
			return true;
		}
		String text = "";
		for (int c = 3; c < args.length; c++) {
			text += args[c] + " ";
		}
		// The trailing space from the join is removed. Unlike the action and chat subcommands, '&'
		// is not replaced here, so the command is kept exactly as typed.
		text = text.substring(0, text.length() - 1);
		tour.getViews().get(index).setCommand(text);
		sender.sendMessage(ChatColor.GREEN + "tour command changed");
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] command [index] [command/clear]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Sets/clears a command for a view";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] command [index] [command/clear]";
	}

}
