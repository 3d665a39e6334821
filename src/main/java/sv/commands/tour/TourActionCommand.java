/*
 * Sets or clears the action text of one view of a tour. isValid needs at least four arguments with
 * "action" second, so args[2] is the view number and args[3] onward is the text. onCommand checks
 * the tour and the number before it writes anything to the view.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.commands.CommandManager;

public class TourActionCommand extends TourCommand {

	public TourActionCommand() {
		super("action");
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
		// The number the user types is 1-based, so "1" picks view 0. A number past the last view
		// is refused with a message.
		int index = CommandManager.parseNumber(sender, args[2]) - 1;
		if (index >= tour.getViews().size()) {
			sender.sendMessage(ChatColor.RED + "this number is invalid");
			return true;
		}
		// An index below zero, such as from an entry of "0", ends the command without any message.
		if (index < 0) return true;
		if (args[3].equalsIgnoreCase("clear")) {
			tour.getViews().get(index).setActionText("");
			sender.sendMessage(ChatColor.GREEN + "cleared the action text");
			return true;
		}
		// Joins every word from args[3] on with single spaces, then the substring drops the
		// trailing space, so "Hello world" stays as typed. The text is never empty because isValid
		// guarantees that args[3] exists.
		String text = "";
		for (int c = 3; c < args.length; c++) {
			text += args[c] + " ";
		}
		text = text.substring(0, text.length() - 1);
		// '&' becomes '§', Minecraft's formatting character, so "&aHi" is stored as "§aHi".
		tour.getViews().get(index).setActionText(text.replace('&', '§'));
		sender.sendMessage(ChatColor.GREEN + "changed the action text");
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] action [index] [text/clear]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Sets/clears the actionbar for a view";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] action [index] [text/clear]";
	}

}
