package sv.commands.tour;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.Tutorial;

public class TourDeleteCommand extends TourCommand {

	public TourDeleteCommand() {
		super("delete");
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "this tour does not exist");
			return true;
		}
		// This is the same path that save writes: <name>.yml in the plugin data folder. The tour
		// leaves memory too, or onDisable would save it back.
		File file = new File(ServerTutorial.instance.getDataFolder().getAbsolutePath(), tour.getName() + ".yml");
		file.delete();
		ServerTutorial.instance.loadedTutorials.remove(tour);
		sender.sendMessage(ChatColor.GREEN + "deleted the tour");
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] delete";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Deletes a tour from memory";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] delete";
	}

}
