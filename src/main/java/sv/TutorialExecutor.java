/*
 * Runs the tour command for players: users with servertutorial.user start a loaded tour by name or
 * resume or leave their running tasks, and admins also reload, list, create, edit, save and delete
 * tours. Control branches first on the argument count, then on keywords. With two or more
 * arguments, the first names a tour, found case-insensitively in
 * ServerTutorial.instance.loadedTutorials (create being the exception). Edits change only the
 * Tutorial and TutorialView objects in that shared list until save writes the tour as name.yml
 * into the data folder, which reload reads back. Per-view subcommands take a 1-based view number.
 */
package sv;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Has no fields of its own. Every effect goes through the shared loadedTutorials and
 * currentTutorials lists on ServerTutorial.instance and through the objects held in them.
 */
public class TutorialExecutor implements CommandExecutor {
    /**
     * Returns false only for a non-player sender. Every other path returns true, including silent
     * no-ops, so Bukkit never adds its usage text for players.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command-block senders have no location or running tour, and every branch
        // below needs a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage("this command can only be executed by a player");
            return false;
        } else {
            Player player = (Player) sender;
            // A player without servertutorial.user gets no reply at all, not even an error.
            if (!player.hasPermission("servertutorial.user")) {
                return true;
            } else if (args.length == 0 && player.hasPermission("servertutorial.admin")) {
                player.sendMessage(ChatColor.BLUE + "/tour reload" + ChatColor.GREEN + " - Reloads all tours");
                player.sendMessage(ChatColor.BLUE + "/tour create [name]" + ChatColor.GREEN + " - Create a tour");
                player.sendMessage(ChatColor.BLUE + "/tour [name] command [index] [text]" + ChatColor.GREEN + " - Sets the command");
                player.sendMessage(ChatColor.BLUE + "/tour [name] save" + ChatColor.GREEN + " - Saves all your changes");
                player.sendMessage(ChatColor.BLUE + "/tour [name] delete" + ChatColor.GREEN + " - Deletes the tour");
                player.sendMessage(ChatColor.BLUE + "/tour [name] add" + ChatColor.GREEN + " - Add a view to the tour");
                player.sendMessage(ChatColor.BLUE + "/tour [name] remove" + ChatColor.GREEN + " - Remove a view from the tour");
                player.sendMessage(ChatColor.BLUE + "/tour [name] tp [index]" + ChatColor.GREEN + " - Teleport to the view");
                player.sendMessage(ChatColor.BLUE + "/tour [name] pos [index]" + ChatColor.GREEN + " - Set the position of the view");
                player.sendMessage(ChatColor.YELLOW + "/tour help 2" + ChatColor.GREEN + " - for more infos");
            } else if (args.length == 1) {
                // Resumes running tasks by clearing their stopped flag. Nothing is sent back, even
                // if the player owns no task.
                if (args[0].equalsIgnoreCase("continue")) {
                    for (int i = 0; i < ServerTutorial.instance.currentTutorials.size(); i++) {
                        TutorialTask t = ServerTutorial.instance.currentTutorials.get(i);
                        if(t != null) {
                            // Tasks are matched by Player reference, and the loop does not break,
                            // so if one player owns several tasks, each of them is resumed.
                            if(t.getPlayer() == player) {
                                t.setStopped(false);
                            }
                        }
                    }
                    return true;
                }
                // Leaves the tour through the task's own exit method. A player with no running
                // task gets no reply.
                if (args[0].equalsIgnoreCase("exit")) {
                    for (int i = 0; i < ServerTutorial.instance.currentTutorials.size(); i++) {
                        TutorialTask t = ServerTutorial.instance.currentTutorials.get(i);
                        if(t != null) {
                            if(t.getPlayer() == player) {
                                t.exit();
                            }
                        }
                    }
                    return true;
                }
                // Without the admin permission, "reload" falls through to the start-by-name branch
                // and is treated as a tour name.
                if (args[0].equalsIgnoreCase("reload") && player.hasPermission("servertutorial.admin")) {
                    ServerTutorial.instance.loadedTutorials.clear();
                    // Running tasks end first, so their players get back their game mode, fly
                    // speed and place, and leave tutorialPlayers.
                    while (!ServerTutorial.instance.currentTutorials.isEmpty()) {
                        // Always takes index 0, so the loop only stops if end() removes the task
                        // from currentTutorials.
                        ServerTutorial.instance.currentTutorials.get(0).end();
                    }
                    player.sendMessage(ChatColor.GREEN + "reloading all tours");
                    // Every file in the data folder is read as a tour except one whose path ends
                    // in config.yml. A folder holding three tour files and config.yml gives three
                    // load attempts.
                    for (File f : ServerTutorial.instance.getDataFolder().listFiles()) {
                        if (!f.getAbsolutePath().endsWith("config.yml")) {
                            try {
                                ServerTutorial.instance.loadedTutorials.add(Tutorial.load(f.getAbsolutePath()));
                                player.sendMessage(ChatColor.GREEN + "loaded the tour " + ChatColor.BLUE + "'" + f.getName() + "'");
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                                player.sendMessage(ChatColor.RED + "failed to load tour " + ChatColor.BLUE + "'" + f.getName() + "'");
                            }
                        }
                    }
                    return true;
                }
                // Without the admin permission, "list" also falls through to the start-by-name
                // branch below.
                if (args[0].equalsIgnoreCase("list") && player.hasPermission("servertutorial.admin")) {
                    for (Tutorial t : ServerTutorial.instance.loadedTutorials) {
                        player.sendMessage(ChatColor.BLUE + t.getName());
                    }
                    return true;
                } else {
                    // Names are compared case-insensitively, and the first match wins. A new
                    // TutorialTask is built and started for this player.
                    for (int i = 0; i < ServerTutorial.instance.loadedTutorials.size(); i++) {
                        Tutorial t = ServerTutorial.instance.loadedTutorials.get(i);
                        if (args[0].equalsIgnoreCase(t.getName())) {
                            TutorialTask task = new TutorialTask(t, player);
                            task.start();
                            return true;
                        }
                    }
                    // An unknown name is ignored silently rather than reported.
                    return true;
                }
            } else {
                // Every command with two or more arguments needs the admin permission. Other
                // players fall through to the silent return.
                if (player.hasPermission("servertutorial.admin")) {
                    // Finds the tour named by args[0] with the same case-insensitive, first-match
                    // rule as starting a tour. t stays null when nothing matches.
                    Tutorial t = null;
                    for (int i = 0; i < ServerTutorial.instance.loadedTutorials.size(); i++) {
                        Tutorial loaded = ServerTutorial.instance.loadedTutorials.get(i);
                        if (args[0].equalsIgnoreCase(loaded.getName())) {
                            t = loaded;
                            break;
                        }
                    }
                    // "create" works without an existing tour
                    if (t == null && !(args.length == 2 && args[0].equalsIgnoreCase("create"))) {
                        player.sendMessage(ChatColor.RED + "the tour does not exist");
                        return true;
                    }
                    // Only create, add, remove, save and delete take exactly two arguments. Any
                    // other second word falls through to the silent return.
                    if (args.length == 2) {
                        if (args[0].equalsIgnoreCase("create")) {
                            // The duplicate check uses TutorialManager.getTutorial, which compares
                            // names exactly, with case. "Demo" and "demo" count as different names
                            // here.
                            if (TutorialManager.getTutorial(args[1]) != null) {
                                player.sendMessage(ChatColor.RED + "a tour with this name already exists");
                                return true;
                            }
                            // The new tour takes its world from the creator's current world and
                            // lives only in loadedTutorials until "save" writes it to disk.
                            Tutorial tutorial = new Tutorial();
                            Location playerLoc = player.getLocation();
                            tutorial.setWorld(playerLoc.getWorld().getName());
                            tutorial.setName(args[1]);
                            ServerTutorial.instance.loadedTutorials.add(tutorial);
                            player.sendMessage(ChatColor.GREEN + "Created the tour " + ChatColor.BLUE + "'" + args[1] + "'");
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("add")) {
                            TutorialView view = new TutorialView();
                            // The config's "type" integer is used as an ordinal into
                            // ViewType.values() to choose the new view's type.
                            view.setViewType(ViewType.values()[ServerTutorial.instance.getConfig().getInt("type")]);
                            Location loc = player.getLocation();
                            view.setCurrentPosition(new Vector(loc.getX(), loc.getY(), loc.getZ()));
                            view.setWorld(loc.getWorld().getName());
                            // Java's % keeps the sign of the dividend, so a yaw of 370 becomes 10
                            // and -450 becomes -90. The result always lies strictly between -360
                            // and 360.
                            view.setYaw(loc.getYaw() % 360F);
                            view.setPitch(loc.getPitch());
                            view.setDispatchType(ServerTutorial.getDefaultDispatchType());
                            view.setRawCommand(ServerTutorial.getDefautCommand());
                            t.getViews().add(view);
                            // After add() the list size equals the new view's 1-based number. With
                            // three views, the reply reads '4'.
                            player.sendMessage(ChatColor.GREEN + "added a new view at " + ChatColor.BLUE + "'" + t.getViews().size() + "'");
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("remove")) {
                            try {
                                // On an empty view list, size() - 1 is -1, so remove(-1) throws
                                // the IndexOutOfBoundsException caught below.
                                t.getViews().remove(t.getViews().size() - 1);
                                player.sendMessage(ChatColor.GREEN + "removed the last view");
                            } catch (IndexOutOfBoundsException e) {
                                player.sendMessage(ChatColor.RED + "could not remove the last view");
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("save")) {

                            try {
                                // Writes to dataFolder/name.yml, the same file that reload reads
                                // back and delete removes. Unsaved edits stay in memory only.
                                Tutorial.save(t, ServerTutorial.instance.getDataFolder().getAbsolutePath() + "/" + t.getName() + ".yml");
                                player.sendMessage(ChatColor.GREEN + "saved the tutorial");
                            } catch (IOException e) {
                                e.printStackTrace();
                                player.sendMessage(ChatColor.RED + "failed to save the tutorial");
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("delete")) {
                            // The tour leaves memory too, or onDisable would save it back.
                            File file = new File(ServerTutorial.instance.getDataFolder().getAbsolutePath(), t.getName() + ".yml");
                            file.delete();
                            ServerTutorial.instance.loadedTutorials.remove(t);
                            player.sendMessage(ChatColor.GREEN + "deleted the tour");
                            return true;
                        }
                    } else if (args.length == 3) {
                        if (args[1].equalsIgnoreCase("lookEnabled")) {
                            // parseBoolean yields true only for "true" in any case. "yes" or "1"
                            // sets the flag to false.
                            boolean shouldEnable = Boolean.parseBoolean(args[2]);
                            t.setLookEnabled(shouldEnable);
                            player.sendMessage(ChatColor.BLUE + "set look enabled: " + ChatColor.GREEN + shouldEnable);
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("allowExit")) {
                            boolean shouldEnable = Boolean.parseBoolean(args[2]);
                            t.setAllowExit(shouldEnable);
                            player.sendMessage(ChatColor.BLUE + "set allow exit: " + ChatColor.GREEN + shouldEnable);
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("info")) {
                            // View numbers are 1-based: typing 3 reads views.get(2). Typing 0 or
                            // less, or text, gives a negative index and is rejected.
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                TutorialView view = t.getViews().get(index);
                                player.sendMessage(ChatColor.GREEN + "Chat: " + ChatColor.RESET + view.getChatText());
                                player.sendMessage(ChatColor.GREEN + "Title: " + ChatColor.RESET + view.getTutorialTitle());
                                player.sendMessage(ChatColor.GREEN + "Subtitle: " + ChatColor.RESET + view.getTutorialSubtitle());
                                player.sendMessage(ChatColor.GREEN + "Command: " + ChatColor.BLUE + view.getCommand());
                                // Coordinates are rounded to whole blocks for display only. The
                                // stored Vector keeps its decimals.
                                player.sendMessage(ChatColor.GREEN + "Position: " + ChatColor.BLUE + Math.round(view.getCurrentPosition().getX()) + " / " + Math.round(view.getCurrentPosition().getY()) + " / " + Math.round(view.getCurrentPosition().getZ()));
                                player.sendMessage(ChatColor.GREEN + "Speed: " + ChatColor.BLUE + view.getSpeed());
                                player.sendMessage(ChatColor.GREEN + "Type: " + ChatColor.BLUE + view.getViewType().toString());
                                player.sendMessage(ChatColor.GREEN + "Stop: " + ChatColor.BLUE + view.shouldStop());
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                                return true;
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("add")) {
                            // Here the number must name an existing view, and the new view is
                            // inserted before it. To append after the last view, use the
                            // two-argument add.
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                TutorialView view = new TutorialView();
                                Location loc = player.getLocation();
                                view.setCurrentPosition(new Vector(loc.getX(), loc.getY(), loc.getZ()));
                                view.setWorld(loc.getWorld().getName());
                                view.setYaw(loc.getYaw());
                                view.setPitch(loc.getPitch());
                                view.setDispatchType(ServerTutorial.getDefaultDispatchType());
                                view.setRawCommand(ServerTutorial.getDefautCommand());
                                // Inserting shifts the later views up by one. With views 1 to 3,
                                // "add 2" puts the new view at 2, and the old view 2 becomes 3.
                                t.getViews().add(index, view);
                                player.sendMessage(ChatColor.GREEN + "added a new view at " + ChatColor.BLUE + "'" + (index + 1) + "'");
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                                return true;
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("remove")) {
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                // Removal shifts the later views down. After removing view 2 of 4,
                                // the old views 3 and 4 become 2 and 3.
                                t.getViews().remove(index);
                                player.sendMessage(ChatColor.GREEN + "removed view at specified position");
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                                return true;
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("pos")) {
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                Location loc = player.getLocation();
                                // Only the position is replaced. The view's stored world, yaw and
                                // pitch stay as they were.
                                t.getViews().get(index).setCurrentPosition(new Vector(loc.getX(), loc.getY(), loc.getZ()));
                                player.sendMessage(ChatColor.GREEN + "changed the tour position");
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                                return true;
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("tp")) {
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                Vector pos = t.getViews().get(index).getCurrentPosition();
                                // Teleports within the player's current world, not the view's
                                // stored world. The Location built this way has yaw and pitch 0,
                                // so the player's facing is not restored.
                                player.teleport(new Location(player.getWorld(), pos.getX(), pos.getY(), pos.getZ()));
                                player.sendMessage(ChatColor.GREEN + "teleported to position " + pos.toString());
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                                return true;
                            }
                            return true;
                        }
                    } else if (args.length >= 4) {
                        if (args[1].equalsIgnoreCase("title")) {
                            // The word "clear", in any case, as the first text word empties the
                            // title. So a title that is just "clear" cannot be set.
                            if (args[3].equalsIgnoreCase("clear")) {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    t.getViews().get(index).setTutorialTitle("");
                                    player.sendMessage(ChatColor.GREEN + "cleared the tour title");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            } else {
                                // Rejoins the words from args[3] onward with single spaces.
                                // args.length is at least 4 here, so text is never empty and the
                                // trailing-space trim below is always valid.
                                String text = "";
                                for (int c = 3; c < args.length; c++) {
                                    text += args[c] + " ";
                                }
                                // Drops the one trailing space. "&aHello world" arrives as args
                                // "&aHello" and "world", becomes "&aHello world " and then
                                // "&aHello world".
                                text = text.substring(0, text.length() - 1);
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    // Turns each '&' into the section sign the game uses for
                                    // formatting codes, so "&aHello" is stored with a colour code.
                                    t.getViews().get(index).setTutorialTitle(text.replace('&', '§'));
                                    player.sendMessage(ChatColor.GREEN + "changed the tour title");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            }
                        }
                        // Like title, "clear" empties the command. Here the view number is checked
                        // before the text is joined.
                        if (args[1].equalsIgnoreCase("command")) {
                            if (args[3].equalsIgnoreCase("clear")) {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    t.getViews().get(index).setCommand("");
                                    player.sendMessage(ChatColor.GREEN + "cleared the tour command");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            } else {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    String text = "";
                                    for (int c = 3; c < args.length; c++) {
                                        text += args[c] + " ";
                                    }
                                    text = text.substring(0, text.length() - 1);
                                    // The command text is stored as typed, without the '&'
                                    // conversion used for titles, subtitles and chat.
                                    t.getViews().get(index).setCommand(text);
                                    player.sendMessage(ChatColor.GREEN + "tour command changed");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            }
                        }
                        // Sets the view's action text with the same clear and join rules as
                        // command, also without '&' conversion.
                        if (args[1].equalsIgnoreCase("action")) {
                            if (args[3].equalsIgnoreCase("clear")) {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    t.getViews().get(index).setActionText("");
                                    player.sendMessage(ChatColor.GREEN + "cleared the tour action");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            } else {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    String text = "";
                                    for (int c = 3; c < args.length; c++) {
                                        text += args[c] + " ";
                                    }
                                    text = text.substring(0, text.length() - 1);
                                    t.getViews().get(index).setActionText(text);
                                    player.sendMessage(ChatColor.GREEN + "tour action changed");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            }
                        }
                        // Same rules as title: "clear" empties the subtitle, and other text is
                        // joined and has '&' converted.
                        if (args[1].equalsIgnoreCase("subtitle")) {
                            if (args[3].equalsIgnoreCase("clear")) {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    t.getViews().get(index).setTutorialSubtitle("");
                                    player.sendMessage(ChatColor.GREEN + "cleared the tour subtitle");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            } else {
                                String text = "";
                                for (int c = 3; c < args.length; c++) {
                                    text += args[c] + " ";
                                }
                                text = text.substring(0, text.length() - 1);
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    t.getViews().get(index).setTutorialSubtitle(text.replace('&', '§'));
                                    player.sendMessage(ChatColor.GREEN + "changed the tour subtitle");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            }
                        }
                        // Chat text is stored as a String array. Clearing stores an empty array,
                        // and setting stores a one-element array holding the whole joined line.
                        if (args[1].equalsIgnoreCase("chat")) {
                            if (args[3].equalsIgnoreCase("clear")) {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    t.getViews().get(index).setChatText(new String[0]);
                                    player.sendMessage(ChatColor.GREEN + "cleared the tour chat message");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            } else {
                                int index = parseNumber(player, args[2]) - 1;
                                if (index >= 0 && index < t.getViews().size()) {
                                    String text = "";
                                    for (int c = 3; c < args.length; c++) {
                                        text += args[c] + " ";
                                    }
                                    text = text.substring(0, text.length() - 1);
                                    t.getViews().get(index).setChatText(new String[]{text.replace('&', '§')});
                                    player.sendMessage(ChatColor.GREEN + "changed the tour chat message");
                                } else {
                                    player.sendMessage(ChatColor.RED + "This number is invalid");
                                    return true;
                                }
                                return true;
                            }
                        }
                        if (args[1].equalsIgnoreCase("speed")) {
                            // If the speed cannot be parsed, the view keeps its speed.
                            float speed;
                            try {
                                // The speed is parsed before the view number, so a bad speed is
                                // reported and the view number is never checked.
                                speed = Float.parseFloat(args[3]);
                            } catch (NumberFormatException e) {
                                player.sendMessage(ChatColor.RED + "could not parse the number");
                                return true;
                            }
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                t.getViews().get(index).setSpeed(speed);
                                player.sendMessage(ChatColor.GREEN + "changed the tour speed");
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                                return true;
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("stop")) {
                            // Same parseBoolean rule as lookEnabled: anything but "true" in any
                            // case clears the stop flag.
                            boolean shouldStop = Boolean.parseBoolean(args[3]);
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                t.getViews().get(index).setShouldStop(shouldStop);
                                player.sendMessage(ChatColor.GREEN + "Changed the stop value");
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                                return true;
                            }
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("type")) {
                            // Only ordinals 0 to 2 are accepted. Bad text or an out-of-range
                            // number leaves the view's type as it was.
                            ViewType type;
                            try {
                                // args[3] is the type ordinal and args[2] the view number. This
                                // inner index is scoped to the try block and is separate from the
                                // view index below.
                                int index = Integer.parseInt(args[3]);
                                if (index < 0 || index > 2) {
                                    throw new NumberFormatException();
                                }
                                type = ViewType.values()[index];
                            } catch (NumberFormatException e) {
                                player.sendMessage(ChatColor.RED + "could not parse the number");
                                return true;
                            }
                            // An out-of-range view number only gets the error message, and the
                            // return after the else covers this case.
                            int index = parseNumber(player, args[2]) - 1;
                            if (index >= 0 && index < t.getViews().size()) {
                                t.getViews().get(index).setViewType(type);
                                player.sendMessage(ChatColor.GREEN + "changed the view type");
                            } else {
                                player.sendMessage(ChatColor.RED + "This number is invalid");
                            }
                            return true;
                        }
                    }
                }
                // Reached by any unknown subcommand or wrong argument count for admins, and by
                // every multi-argument command from non-admins. Nothing is sent back.
                return true;
            }
        }
        return true;
    }

    /**
     * Parses a 1-based view number as typed. Non-numeric text, or a number beyond int range, sends
     * an error and yields -1.
     */
    private int parseNumber(Player player, String text) {
        int index = 0;
        try {
            index = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Callers subtract 1, so -1 becomes index -2, which always fails their range check.
            // The player then also gets "This number is invalid", two messages in all.
            index = -1;
            player.sendMessage(ChatColor.BLUE + "'" + text + "'" + ChatColor.RED + " is not a valid number");
        }
        return index;
    }
}
