/*
 * Sets or clears the flag that makes one view of a named tour stop the tour, taking the view by
 * its 1-based number and the flag from a true/false word.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.TutorialView;
import sv.commands.CommandManager;

/**
 * Scripted Views tour stop command
 * 
 */
public class TourStopCommand extends TourCommand{

	/**
	 * Basic constructor
	 */
	public TourStopCommand() {
		super("stop");
	}

	@Override
	public boolean isValid(String[] args) {
		if(args.length>=4 && args[1].equalsIgnoreCase(getName())){
			return true;
		}
		return false;
	}

	@Override
	public boolean onCommand(Tutorial tutorial, Player sender, Command command, String label, String[] args) {
		if(tutorial == null){
			sender.sendMessage(ChatColor.RED+"there is no tour with this name");
			return true;
		}
		
		// Parsed before the index is checked; Boolean.parseBoolean yields true only for "true" in
		// any case, so "yes" or a typo sets false.
		boolean stop = Boolean.parseBoolean(args[3]);
		
		// Same 1-based lookup as the other view commands: "1" selects the first view, and zero or
		// less returns without a message here.
		int index = CommandManager.parseNumber(sender, args[2])-1;
		if(index >= tutorial.getViews().size()){
			sender.sendMessage(ChatColor.RED+"this number is invalid");
			return true;
		}
		if(index < 0){
			return true;
		}
		
		tutorial.getViews().get(index).setShouldStop(stop);
		sender.sendMessage(ChatColor.BLUE+"set stop value: "+ChatColor.GREEN+stop);
		
		return true;
	}

	@Override
	public String getDescription() {
		return ChatColor.BLUE+"/tour [name] stop [index] [true/false]";
	}

	@Override
	public String getHoverText() {
		return ChatColor.GREEN+"Makes this view stop the tour";
	}

	@Override
	public String getSuggestion() {
		return "/tour [name] stop [index] [true/false]";
	}
}
