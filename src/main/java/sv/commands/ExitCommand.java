/*
 * Lets a player leave a running tour. /tour exit calls exit on each running tutorial task that
 * belongs to the sender, and only the user permission is needed.
 */
package sv.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.ServerTutorial;
import sv.TutorialTask;

public class ExitCommand extends SubCommand {

	public ExitCommand() {
		super("exit");
	}
	
	@Override
	public String getPermission() {
		return "servertutorial.user";
	}
	
	@Override
	public boolean onCommand(Player player, Command cmd, String cmdLabel, String[] args) {
		for (int i = 0; i < ServerTutorial.instance.currentTutorials.size(); i++) {
			TutorialTask t = ServerTutorial.instance.currentTutorials.get(i);
			// Null entries in the shared task list are skipped, and owners are compared by object
			// identity.
			if (t != null && t.getPlayer() == player) {
				t.exit();
			}
		}
		
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour exit";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Exits your current tour";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour exit";
	}

}
