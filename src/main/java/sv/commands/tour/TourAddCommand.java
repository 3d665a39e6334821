/*
 * Adds a new view built from the sender's current location. With exactly two arguments the view is
 * appended, and its view type comes from the plugin config value "type". With an index argument
 * the view is inserted at that 1-based position instead. Both paths set the world, yaw, pitch, the
 * default dispatch type and the default command from ServerTutorial.
 */
package sv.commands.tour;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import sv.ServerTutorial;
import sv.Tutorial;
import sv.TutorialView;
import sv.ViewType;
import sv.commands.CommandManager;

public class TourAddCommand extends TourCommand{

	public TourAddCommand() {
		super("add");
	}
	
	@Override
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		if (tour == null) {
			sender.sendMessage(ChatColor.RED + "there is no tour with this name");
			return true;
		}
		
		if (args.length == 2) {
			TutorialView view = new TutorialView();
			// The config value "type" is used as an ordinal into ViewType's constants, so it must
			// lie between 0 and the constant count minus one, or values() throws.
			view.setViewType(ViewType.values()[ServerTutorial.instance.getConfig().getInt("type")]);
			Location loc = sender.getLocation();
			view.setCurrentPosition(new Vector(loc.getX(), loc.getY(), loc.getZ()));
			view.setWorld(loc.getWorld().getName());
			// Java's % keeps the sign, so a yaw of 370 is stored as 10 and -450 as -90.
			view.setYaw(loc.getYaw() % 360);
			view.setPitch(loc.getPitch());
			view.setDispatchType(ServerTutorial.getDefaultDispatchType());
			view.setRawCommand(ServerTutorial.getDefautCommand());
			tour.getViews().add(view);
			// After the append, the new list size is the 1-based number of the added view.
			sender.sendMessage(ChatColor.GREEN + "added a new view at " + ChatColor.BLUE + "'" + tour.getViews().size() + "'");
			return true;
		}
		
		if (args.length > 2) {
			// An index equal to the size is refused, so this path can't append. With 3 views, "4"
			// gives index 3 and is refused, while "1" inserts at 0 and moves the old views one
			// place later.
			int index = CommandManager.parseNumber(sender, args[2]) - 1;
			if (index >= tour.getViews().size()) {
				sender.sendMessage(ChatColor.RED + "this number is invalid");
				return true;
			}
			if (index < 0) return true;
			TutorialView view = new TutorialView();
			Location loc = sender.getLocation();
			view.setCurrentPosition(new Vector(loc.getX(), loc.getY(), loc.getZ()));
			view.setWorld(loc.getWorld().getName());
			view.setYaw(loc.getYaw());
			view.setPitch(loc.getPitch());
			view.setDispatchType(ServerTutorial.getDefaultDispatchType());
			view.setRawCommand(ServerTutorial.getDefautCommand());
			tour.getViews().add(index, view);
			sender.sendMessage(ChatColor.GREEN + "added a new view at " + ChatColor.BLUE + "'" +  (index + 1) + "'");
			return true;
		}
		
		// Only reached with fewer than two arguments, which the isValid in TourCommand reports as
		// invalid.
		return true;
	}
	
	@Override
	public String getDescription() {
		return ChatColor.BLUE + "/tour [name] add [index]";
	}
	
	@Override
	public String getHoverText() {
		return ChatColor.GREEN + "Adds/inserts a new view at the specified index";
	}
	
	@Override
	public String getSuggestion() {
		return "/tour [name] add [index]";
	}

}
