/*
 * Sets the tour's lookEnabled value from args[2]. isValid needs exactly three arguments, with the
 * subcommand name second.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;

public class TourLookCommand extends TourCommand {

	public TourLookCommand() {
		// The subcommand is typed as "lookEnabled", not "look", and is matched in any letter case.
		super("lookEnabled");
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
		// Only "true", in any case, enables it. Any other word disables it without an error, and
		// the message shows the value stored.
		boolean shouldEnable = Boolean.parseBoolean(args[2]);
		tour.setLookEnabled(shouldEnable);
		sender.sendMessage(ChatColor.BLUE + "set look enabled: " + ChatColor.GREEN + shouldEnable);
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] lookEnabled [true/false]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Allows the tour to set camera view/pitch";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] lookEnabled [true/false]";
	}
	
}
