/*
 * Prints one view's settings to the player who typed "/tour [name] info [index]", one labelled
 * line per setting. isValid accepts only that three-word form, and onCommand then refuses an
 * unknown tour or an index past the last view before it reads the view; the remaining methods give
 * the help listing its text.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.TutorialView;
import sv.commands.CommandManager;

public class TourInfoCommand extends TourCommand {

	public TourInfoCommand() {
		super("info");
	}

	/**
	 * Exactly three args: the name, "info" and a 1-based view number.
	 */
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
		// The typed number is 1-based, so "1" reads the first view; "2" on a one-view tour gives
		// index 1, equal to the size, and is refused below.
		int index = CommandManager.parseNumber(sender, args[2]) - 1;
		if (index >= tour.getViews().size()) {
			sender.sendMessage(ChatColor.RED + "this number is invalid");
			return true;
		}
		// A number of 0 or less lands here and returns without a message from this method.
		if (index < 0) return true;
		TutorialView view = tour.getViews().get(index);
		// Each chat line is shown on a line of its own.
		sender.sendMessage(ChatColor.GREEN + "Chat: " + ChatColor.RESET + String.join("\n", view.getChatText()));
		sender.sendMessage(ChatColor.GREEN + "Title: " + ChatColor.RESET + view.getTutorialTitle());
		sender.sendMessage(ChatColor.GREEN + "Subtitle: " + ChatColor.RESET + view.getTutorialSubtitle());
		sender.sendMessage(ChatColor.GREEN + "Command: " + ChatColor.BLUE + view.getCommand());
		// Coordinates are rounded to whole blocks for display only.
		sender.sendMessage(ChatColor.GREEN + "Position: " + ChatColor.BLUE + Math.round(view.getCurrentPosition().getX()) + " / " + Math.round(view.getCurrentPosition().getY()) + " / " + Math.round(view.getCurrentPosition().getZ()));
		sender.sendMessage(ChatColor.GREEN + "Speed: " + ChatColor.BLUE + view.getSpeed());
		// toString gives the enum constant's name, such as LINEAR for type 1.
		sender.sendMessage(ChatColor.GREEN + "Type: " + ChatColor.BLUE + view.getViewType().toString());
		sender.sendMessage(ChatColor.GREEN + "Stop: " + ChatColor.BLUE + view.shouldStop());
		return true;
	}

	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] info [index]";
	}

	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Shows the settings of a view";
	}

	@Override
	public String getSuggestion() {
		return "/tour [name] info [index]";
	}

}
