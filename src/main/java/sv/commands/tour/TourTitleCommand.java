/*
 * Sets or clears the title text of one view in a named tour. The text is built from all arguments
 * after the view number, and '&' is converted to the '§' formatting prefix before it is stored.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.TutorialView;
import sv.commands.CommandManager;

/**
 * Scripted Views tour title command
 * 
 */
public class TourTitleCommand extends TourCommand{

	public TourTitleCommand() {
		super("title");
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
		
		// The index is the user's number minus one; a negative index ends the command here without
		// a message.
		int index = CommandManager.parseNumber(sender, args[2])-1;
		if(index >= tutorial.getViews().size()){
			sender.sendMessage(ChatColor.RED+"this number is invalid");
			return true;
		}
		if(index < 0){
			return true;
		}
		
		// Only the fourth argument is checked, case-insensitively: "clear" stores an empty title
		// and returns before any joining.
		if(args[3].equalsIgnoreCase("clear")){
			tutorial.getViews().get(index).setTutorialTitle("");
			sender.sendMessage(ChatColor.GREEN+"cleared the tour title");
			return true;
		}
		
		String text = "";
		// Joins each remaining argument with a trailing space, so "Welcome" and "&bhome" give
		// "Welcome &bhome " before the last space is cut.
		for(int c = 3; c < args.length; c++)
		{
			text += args[c]+" ";
		}
		text = text.substring(0, text.length()-1);
		tutorial.getViews().get(index).setTutorialTitle(text.replace('&', '§'));
		sender.sendMessage(ChatColor.GREEN+"changed the tour title");
		
		return true;
	}

	@Override
	public String getDescription() {
		return ChatColor.BLUE+"/tour [name] title [index] [text]";
	}

	@Override
	public String getHoverText() {
		return ChatColor.GREEN+"Sets the title of a view";
	}

	@Override
	public String getSuggestion() {
		return "/tour [name] title [index] [text]";
	}
	
}
