/*
 * Base class for "/tour [name] <sub>" subcommands, where args[0] is the tour name and args[1] the
 * subcommand name.
 */
package sv.commands.tour;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.commands.SubCommand;

public abstract class TourCommand extends SubCommand {

	public TourCommand(String name) {
		super(name);
	}

	@Override
	public boolean isValid(String[] args) {
		// Needs at least two arguments, with the second matching this subcommand's name in any
		// case. Subclasses override this to require fixed argument counts.
		if (args.length >= 2 && args[1].equalsIgnoreCase(getName())) return true;
		return false;
	}
	
	public boolean onCommand(Tutorial tour, Player sender, Command command, String label, String[] args) {
		return false;
	}

}
