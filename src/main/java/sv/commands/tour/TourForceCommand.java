/*
 * Starts a tour for an online player named in args[2] by handing that player to
 * TutorialManager.startTutorial. isValid needs exactly three arguments. This class overrides
 * playerOnly to return false.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.Tutorial;
import sv.TutorialManager;

public class TourForceCommand extends TourCommand {

	public TourForceCommand() {
		super("force");
	}
	
	@Override
	public boolean isValid(String[] args) {
		if (args.length == 3 && args[1].equalsIgnoreCase(getName())) return true;
		return false;
	}
	
	@Override
	protected boolean playerOnly() {
		return false;
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "there is no tour with this name");
			return true;
		}
		String playerName = args[2];
		// Bukkit's getPlayer(String) returns null when no online player matches the name.
		Player player = ServerTutorial.instance.getServer().getPlayer(playerName);
		// If no player is found, no message is sent and the command still returns true.
		if (player != null) {
			TutorialManager.startTutorial(player, tour);
		}
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] force [player]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Force a player to do a tour";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] force [player]";
	}
	
}
