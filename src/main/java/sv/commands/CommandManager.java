/*
 * Routes every /tour call from a player to one handler. The constructor registers general
 * subcommands and tour-specific commands in two lists. onCommand tries the general list first,
 * then the tour list, and the first entry whose isValid accepts the arguments runs after a
 * permission check. If nothing matches, a single argument is treated as a tour name and that tour
 * is started. The help command pages through the same two lists in the order they were registered.
 */
package sv.commands;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.Tutorial;
import sv.TutorialManager;
import sv.commands.tour.TourActionCommand;
import sv.commands.tour.TourAddCommand;
import sv.commands.tour.TourAllowExitCommand;
import sv.commands.tour.TourChatCommand;
import sv.commands.tour.TourCommand;
import sv.commands.tour.TourCommandCommand;
import sv.commands.tour.TourCreateCommand;
import sv.commands.tour.TourDeleteCommand;
import sv.commands.tour.TourFlagCommand;
import sv.commands.tour.TourForceCommand;
import sv.commands.tour.TourInfoCommand;
import sv.commands.tour.TourLookCommand;
import sv.commands.tour.TourPosCommand;
import sv.commands.tour.TourRemoveCommand;
import sv.commands.tour.TourSaveCommand;
import sv.commands.tour.TourSpeedCommand;
import sv.commands.tour.TourStopCommand;
import sv.commands.tour.TourSubtitleCommand;
import sv.commands.tour.TourTPCommand;
import sv.commands.tour.TourTitleCommand;
import sv.commands.tour.TourTypeCommand;

public class CommandManager implements CommandExecutor {

	/**
	 * General commands. Their order decides which one wins when several accept the same arguments,
	 * and it is also the order shown on help page 0.
	 */
	protected ArrayList<SubCommand> subCommands = new ArrayList<SubCommand>();
	/**
	 * Tour commands, tried only after no general command matched. Their order also fixes which
	 * help page each one appears on, eight to a page.
	 */
	protected ArrayList<TourCommand> tourCommands = new ArrayList<TourCommand>();
	
	/**
	 * Held in its own field as well as in the list, so onCommand can show help directly for an
	 * empty argument list.
	 */
	private HelpCommand helpCommand;
	
	public CommandManager() {
		helpCommand = new HelpCommand();
		
		// General Commands
		subCommands.add(helpCommand);
		subCommands.add(new ListCommand());
		subCommands.add(new ReloadCommand());
		subCommands.add(new ContinueCommand());
		subCommands.add(new ExitCommand());
		
		// Tour Commands
		tourCommands.add(new TourForceCommand());
		tourCommands.add(new TourActionCommand());
		tourCommands.add(new TourAddCommand());
		tourCommands.add(new TourAllowExitCommand());
		tourCommands.add(new TourChatCommand());
		tourCommands.add(new TourCommandCommand());
		tourCommands.add(new TourCreateCommand());
		tourCommands.add(new TourDeleteCommand());
		tourCommands.add(new TourInfoCommand());
		tourCommands.add(new TourLookCommand());
		tourCommands.add(new TourPosCommand());
		tourCommands.add(new TourRemoveCommand());
		tourCommands.add(new TourSaveCommand());
		tourCommands.add(new TourSpeedCommand());
		tourCommands.add(new TourStopCommand());
		tourCommands.add(new TourSubtitleCommand());
		tourCommands.add(new TourTitleCommand());
		tourCommands.add(new TourTPCommand());
		tourCommands.add(new TourTypeCommand());
		tourCommands.add(new TourFlagCommand());
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
			
			// Help appears here only when the player holds the user permission. Without it, an
			// empty call goes on into the matching loops below.
			if (args == null || (args.length == 0 && player.hasPermission("servertutorial.user"))) {
				helpCommand.onCommand(player, cmd, cmdLabel, args);
				return true;
			}
			
			for (SubCommand sub : subCommands) {
				if (sub.isValid(args)) {
					if (sub.playerOnly() && player == null) {
						sender.sendMessage(ChatColor.RED + "This command is not available from console");
						return true;
					}
					if (sender.hasPermission(sub.getPermission())) {
						return sub.onCommand(player, cmd, cmdLabel, args);
					} else {
						sender.sendMessage(ChatColor.RED + "You dont have permission for this");
						return true;
					}
				}
			}
			
			for (TourCommand c : tourCommands) {
				if (c.isValid(args)) {
					if (c.playerOnly() && player == null) {
						sender.sendMessage(ChatColor.RED + "This command is not available from console");
						return true;
					}
					if (sender.hasPermission(c.getPermission())) {
						// The tour is looked up by the first argument and passed on as found. The
						// fallback below shows the lookup can yield null, so each tour command
						// receives whatever it returns.
						return c.onCommand(TutorialManager.getTutorial(args[0]), player, cmd, cmdLabel, args);
					} else {
						sender.sendMessage(ChatColor.RED + "You dont have permission for this");
						return true;
					}
				}
			}
			
			// Reached only when no command matched. A single argument, such as /tour spawn, is
			// taken as a tour name. Any other argument count ends quietly.
			if (args.length == 1 && sender.hasPermission("servertutorial.user")) {
				Tutorial tour = TutorialManager.getTutorial(args[0]);
				if (tour == null) {
					player.sendMessage(ChatColor.RED + "this tour does not exist");
					return true;
				}
				TutorialManager.startTutorial(player, tour);
			}
			// Each branch returns true, so Bukkit never prints the command's usage text.
			return true;
		} else {
			sender.sendMessage(ChatColor.RED + "This command is only allowed as player!");
			return true;
		}
	}
	
	/**
	 * Parses a String to a Number. Writes an error message to the Player 
	 * @param player - receives the error message
	 * @param number - text to parse
	 * @return int Value of number or -1 if number input was invalid
	 */
	public static int parseNumber(Player player, String number) {
		int i = 0;
		// For example, "12" gives 12, and "abc" gives -1 plus a message to the player. The input
		// "-1" also gives -1 but sends no message, so callers should treat any negative result as
		// unusable.
		try {
			i = Integer.parseInt(number);
		} catch (NumberFormatException e) {
			i = -1;
			player.sendMessage(ChatColor.BLUE + "'" + number + "'" + ChatColor.RED + " is not a number");
		}
		return i;
	}
	
}
