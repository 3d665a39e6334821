/*
 * Sets one named flag on a tour, with args[2] as the flag and args[3] as its value. isValid
 * demands exactly four arguments. Flag names are matched in any letter case, and the two boolean
 * flags use Boolean.parseBoolean.
 */
package sv.commands.tour;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;

public class TourFlagCommand extends TourCommand {

	public TourFlagCommand() {
		super("flag");
	}
	
	@Override
	public boolean isValid(String[] args) {
		if (args.length == 4 && args[1].equalsIgnoreCase(getName())) return true;
		return false;
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "there is no tour with this name");
			return true;
		}
		String flag = args[2];
		if (flag.equalsIgnoreCase("teleportToExit")) {
			// Only "true", in any case, gives true. Every other value, "yes" included, stores
			// false without an error.
			boolean value = Boolean.parseBoolean(args[3]);
			tour.setTeleportToExit(value);
			sender.sendMessage(ChatColor.GREEN + "Modified a tour flag");
		} else if (flag.equalsIgnoreCase("singleUse")) {
			boolean value = Boolean.parseBoolean(args[3]);
			tour.setSingleUse(value);
			sender.sendMessage(ChatColor.GREEN + "Modified a tour flag");
		} else if (flag.equalsIgnoreCase("audioURL")) {
			// The URL is stored unchecked as one argument. Because isValid allows exactly four
			// arguments, it can't contain spaces.
			String url = args[3];
			tour.setAudioURL(url);
			sender.sendMessage(ChatColor.GREEN + "Modified a tour flag");
		} else {
			// An unknown flag name changes nothing, and the message names the flag that was typed.
			sender.sendMessage(ChatColor.RED + "The flag " + ChatColor.BLUE + flag + " " + ChatColor.RED + "doesnt exist");
		}
		return true;
	}
	
	@Override
	public String getDescription() {
		// The usage text lists only singleUse and audioURL, although teleportToExit is also
		// accepted above.
		return ChatColor.BLUE + "/tour [name] flag [singleUse/audioURL] [value]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Applies a flag to a tour";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] flag [singleUse/audioURL] [value]";
	}

}
