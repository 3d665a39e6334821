/*
 * Changes how one view of a named tour moves by picking a ViewType from a number 0 to 2. The type
 * is validated before the view number, then stored on the chosen view.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.TutorialView;
import sv.ViewType;
import sv.commands.CommandManager;

/**
 * Scripted Views tour type command
 * 
 */
public class TourTypeCommand extends TourCommand{

	/**
	 * Basic constructor
	 */
	public TourTypeCommand() {
		super("type");
	}

	@Override
	public boolean isValid(String[] args) {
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
		
		//get the type
		ViewType type;
		try{
			int index = Integer.parseInt(arguments[3]);
			// Out-of-range numbers are turned into a NumberFormatException so they share the catch
			// block and message with non-numeric input.
			if(index < 0 || index > 2){
				throw new NumberFormatException();
			}
			// Relies on ViewType's declaration order: the number is used directly as an ordinal,
			// so "1" picks the second constant.
			type = ViewType.values()[index];
		}catch(NumberFormatException e){
			sender.sendMessage(ChatColor.RED+"the specified type is invalid");
			return true;
		}
		
		// This index is a separate variable from the type number above; the view number is
		// 1-based, so "2" means index 1.
		int index = CommandManager.parseNumber(sender, arguments[2])-1;
		if(index >= tutorial.getViews().size()){
			sender.sendMessage(ChatColor.RED+"this number is invalid");
			return true;
		}
		if(index < 0){
			return true;
		}
		
		//apply the changes
		tutorial.getViews().get(index).setViewType(type);
		sender.sendMessage(ChatColor.GREEN+"changed the view type");
		
		return true;
	}

	@Override
	public String getDescription() {
		return ChatColor.BLUE+"/tour [name] type [index] [type]";
	}

	@Override
	public String getHoverText() {
		return ChatColor.GREEN+"Changes the type of a view(0 = interpolate, 1 = linear, 2 = cubic)";
	}

	@Override
	public String getSuggestion() {
		return "/tour [name] type [index] [type]";
	}
	
}
