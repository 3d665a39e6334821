/*
 * Sets the speed value of one view in a named tour from a chat command. isValid checks the
 * argument count and subcommand name, then onCommand resolves the 1-based view number, parses the
 * speed as a float and stores it on that view.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.TutorialView;
import sv.commands.CommandManager;

/**
 * Scripted Views tour speed command
 * 
 */
public class TourSpeedCommand extends TourCommand{

	/**
	 * Basic constructor
	 */
	public TourSpeedCommand() {
		super("speed");
	}

	@Override
	public boolean isValid(String[] args) {
		// Needs at least four arguments, with the second matching the subcommand name in any case;
		// extra arguments are ignored.
		if(args.length>=4 && args[1].equalsIgnoreCase(getName())){
			return true;
		}
		return false;
	}

	@Override
	public boolean onCommand(Tutorial tutorial, Player sender, Command command, String label, String[] arguments) {
		if(tutorial == null){
			sender.sendMessage(ChatColor.RED+"there is no tour with this name");
			return true;
		}
		
		// The user gives a 1-based view number, so "3" becomes index 2; a result below 1 makes the
		// index negative, and the command then returns without a message of its own.
		int index = CommandManager.parseNumber(sender, arguments[2])-1;
		if(index >= tutorial.getViews().size()){
			sender.sendMessage(ChatColor.RED+"this number is invalid");
			return true;
		}
		if(index < 0){
			return true;
		}
		
		float speed;
		try{
			// Any text Float.parseFloat accepts is stored unchanged; "/tour demo speed 3 0.5" sets
			// the speed of index 2 to 0.5.
			speed = Float.parseFloat(arguments[3]);
		}catch(NumberFormatException e){
			sender.sendMessage(ChatColor.RED+"can not parse the number");
			return true;
		}
		tutorial.getViews().get(index).setSpeed(speed);
		sender.sendMessage(ChatColor.GREEN+"changed the tour speed");
		
		return true;
	}

	@Override
	public String getDescription() {
		return ChatColor.BLUE+"/tour [name] speed [index] [value]";
	}

	@Override
	public String getHoverText() {
		return ChatColor.GREEN+"Changes the speed between two views";
	}

	@Override
	public String getSuggestion() {
		return "/tour [name] speed [index] [value]";
	}
	
}
