/*
 * Teleports the player to the stored position of one view in a named tour, in the world that view
 * records, and echoes the coordinates back.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import sv.Tutorial;
import sv.TutorialView;
import sv.commands.CommandManager;

/**
 * Scripted Views tour teleport command
 * 
 */
public class TourTPCommand extends TourCommand{

	/**
	 * Basic constructor
	 */
	public TourTPCommand() {
		super("tp");
	}

	@Override
	public boolean isValid(String[] args) {
		// Unlike the editing commands, this needs exactly three arguments: tour name, subcommand
		// name and the 1-based view number.
		if(args.length==3 && args[1].equalsIgnoreCase(getName())){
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
		
		// "tp 1" selects index 0; a number past the view count is reported as invalid.
		int index = CommandManager.parseNumber(sender, args[2])-1;
		if(index >= tutorial.getViews().size()){
			sender.sendMessage(ChatColor.RED+"this number is invalid");
			return true;
		}
		if(index < 0){
			return true;
		}
		
		Vector pos = tutorial.getViews().get(index).getCurrentPosition();
		// The Location is built from x, y and z only, so yaw and pitch are zero; the world is
		// looked up through Bukkit by the value the view's getWorld returns.
		sender.teleport(new Location(Bukkit.getWorld(tutorial.getViews().get(index).getWorld()),pos.getX(),pos.getY(),pos.getZ()));
		sender.sendMessage(ChatColor.GREEN+"teleported to position "+pos.toString());
		
		return true;
	}

	@Override
	public String getDescription() {
		return ChatColor.BLUE+"/tour [name] tp [index]";
	}

	@Override
	public String getHoverText() {
		return ChatColor.GREEN+"Teleports you to a view";
	}

	@Override
	public String getSuggestion() {
		return "/tour [name] tp [index]";
	}
}
