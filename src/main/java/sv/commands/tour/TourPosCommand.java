/*
 * Moves one existing view to the sender's current coordinates. isValid needs exactly three
 * arguments, the third being the 1-based view number.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import sv.Tutorial;
import sv.commands.CommandManager;

public class TourPosCommand extends TourCommand {

	public TourPosCommand() {
		super("pos");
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
		// "1" picks view 0. A number past the last view is refused with a message, and a negative
		// index from "0" returns silently.
		int index = CommandManager.parseNumber(sender, args[2]) - 1;
		if (index >= tour.getViews().size()) {
			sender.sendMessage(ChatColor.RED + "this number is invalid");
			return true;
		}
		if (index < 0) return true;
		Location loc = sender.getLocation();
		// Only x, y and z are replaced. The view keeps its world, yaw and pitch, so a view moved
		// from another world still carries its old world name.
		tour.getViews().get(index).setCurrentPosition(new Vector(loc.getX(), loc.getY(), loc.getZ()));
		sender.sendMessage(ChatColor.GREEN + "changed the tour position");
		return true;
	}

	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] pos [index]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Overrides the position of the view with your current position";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] pos [index]";
	}

}
