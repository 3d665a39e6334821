/*
 * Removes a view from a tour. With exactly two arguments it removes the last view; with a third
 * argument it removes the view at that 1-based position.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.commands.CommandManager;

public class TourRemoveCommand extends TourCommand {

	public TourRemoveCommand() {
		super("remove");
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "there is no tour with this name");
			return true;
		}
		
		if (args.length == 2) {
			// On an empty list size() - 1 is -1, and List.remove throws IndexOutOfBoundsException,
			// which is turned into a failure message.
			try {
				tour.getViews().remove(tour.getViews().size() - 1);
				sender.sendMessage(ChatColor.GREEN + "removed the last view");
			}catch (IndexOutOfBoundsException e) {
				sender.sendMessage(ChatColor.RED + "failed to remove the last view");
			}
			return true;
		}
		
		if (args.length > 2) {
			// "1" removes view 0, and a number past the last view is refused. The views after it
			// move down one place, so their numbers drop by one.
			int index = CommandManager.parseNumber(sender, args[2]) - 1;
			if (index >= tour.getViews().size()) {
				sender.sendMessage(ChatColor.RED + "this number is invalid");
				return true;
			}
			// A negative index, such as from "0", returns without a message.
			if (index < 0) return true;
			tour.getViews().remove(index);
			sender.sendMessage(ChatColor.GREEN + "removed view at specified position");
			return true;
		}
		
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] remove [index]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Removes a certain view from the tutorial";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] remove [index]";
	}

}
