/*
 * Sets or clears the chat text of one view. It uses the same 1-based view number and the same word
 * joining as the action subcommand, but stores the text as a one-element array. isValid needs at
 * least four arguments with "chat" second.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.commands.CommandManager;

public class TourChatCommand extends TourCommand {

	public TourChatCommand() {
		super("chat");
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
		int index = CommandManager.parseNumber(sender, args[2]) - 1;
		if (index >= tour.getViews().size()) {
			sender.sendMessage(ChatColor.RED + "this number is invalid");
			return true;
		}
		if (index < 0) return true;
		if (args[3].equalsIgnoreCase("clear")) {
			// Clearing stores an empty array, not null.
			tour.getViews().get(index).setChatText(new String[0]);
			sender.sendMessage(ChatColor.GREEN + "cleared the chat text");
			return true;
		}
		String text = "";
		for (int c = 3; c < args.length; c++) {
			text += args[c] + " ";
		}
		text = text.substring(0, text.length() - 1);
		// Text that contains '{' is stored as typed, without the '&' to '§' change, while other
		// text has its color codes converted. So "&aHi" becomes "§aHi", but "{&aHi}" keeps its
		// '&'. Each set replaces the whole array with this single line.
		tour.getViews().get(index).setChatText(new String[]{text.contains("{") ? text : text.replace('&', '§') });
		sender.sendMessage(ChatColor.GREEN + "changed the chat text");
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] chat [index] [text/clear]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Sets/clears the chat text for a view";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] chat [index] [text/clear]";
	}

}
