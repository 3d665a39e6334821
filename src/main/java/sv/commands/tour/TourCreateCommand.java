/*
 * Registers a new, empty tour named args[0] in ServerTutorial's in-memory loadedTutorials list,
 * tagged with the sender's current world. Nothing is written to disk here; the save subcommand
 * does that.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.Tutorial;

public class TourCreateCommand extends TourCommand {

	public TourCreateCommand() {
		super("create");
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		// This subcommand needs tour to be null. Any tour passed in makes it refuse, so an
		// existing entry is never replaced.
		if (tour != null) {
			sender.sendMessage(ChatColor.RED + "a tour with this name already exists");
			return true;
		}
		Tutorial tutorial = new Tutorial();
		Location playerLoc = sender.getLocation();
		tutorial.setWorld(playerLoc.getWorld().getName());
		// The name is args[0] exactly as typed, letter case included.
		tutorial.setName(args[0]);
		ServerTutorial.instance.loadedTutorials.add(tutorial);
		sender.sendMessage(ChatColor.GREEN + "created the tour " + ChatColor.BLUE + "'" + args[0] + "'");
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] create";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Creates a new tour";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] create";
	}

}
