/*
 * Writes one loaded tour to "<name>.yml" in the plugin's data folder through Tutorial.save, and
 * tells the sender whether it worked.
 */
package sv.commands.tour;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.Tutorial;

public class TourSaveCommand extends TourCommand {

	public TourSaveCommand() {
		super("save");
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "a tour with this name does not exist");
			return true;
		}
		try {
			// The file name is the tour name plus ".yml", joined to the data folder path with "/".
			// A tour with no saved file exists only in memory.
			Tutorial.save(tour, ServerTutorial.instance.getDataFolder().getAbsolutePath() + "/" + tour.getName() + ".yml");
			sender.sendMessage(ChatColor.GREEN + "saved the tutorial");
			return true;
		} catch (IOException e) {
			// On IOException the stack trace goes to the server console, the sender gets a red
			// failure message, and the command still returns true.
			e.printStackTrace();
			sender.sendMessage(ChatColor.RED + "failed to save the tutorial");
			return true;
		}
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] save";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Saves current changes";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] save";
	}

}
