/*
 * Checks the /tour subcommands by typing them as players on the test server, then compares what
 * was printed and how the tours changed in memory. Each test starts with the op Steve and the
 * plain player Alex, builds tours with the tour helper, and reads views back through
 * tutorial(name), which are the objects the commands edit. The expected replies carry no color
 * codes, because the printed text has none.
 */
package sv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.junit.jupiter.api.Test;

/** The /tour commands, typed by players on the stand-in server. */
class TourCommandsTest extends StandInTest {

    @Test
    void helpPagesListEachCommandOnceAsItIsTyped() throws Exception {
        startWithPlayers();
        List<String> help = run("Steve /tour", "Steve /tour help 1", "Steve /tour help 2", "Steve /tour help 3");
        assertTrue(help.containsAll(List.of("Steve: /tour exit  (Exits your current tour)",
                "Steve: /tour [name] chat [index] [text/clear]  (Sets/clears the chat text for a view)",
                "Steve: /tour [name] lookEnabled [true/false]  (Allows the tour to set camera view/pitch)",
                "Steve: /tour [name] allowExit [true/false]  (Make this tour exitable via: /tour exit)",
                "Steve: /tour [name] info [index]  (Shows the settings of a view)")));
        // Splitting "Steve: /tour [name] info [index]  (...)" on spaces puts the subcommand word
        // at index 3.
        List<String> tourCommands = help.stream().filter(line -> line.startsWith("Steve: /tour [name] "))
                .map(line -> line.split(" ")[3]).collect(Collectors.toList());
        // Twenty lines that hold twenty distinct words mean that no subcommand is listed twice
        // across the pages.
        assertEquals(20, Set.copyOf(tourCommands).size());
        assertEquals(20, tourCommands.size());
        // There is no fourth page, and asking for one prints nothing.
        assertEquals(List.of(), run("Steve /tour help 4"));
    }

    @Test
    void createAddRemoveSaveAndDelete() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        assertTrue(run("Steve /tour t create").contains("Steve: a tour with this name already exists"));
        // Adding with index 2 inserts before the second view, so the new view at x 5 sits between
        // x 0 and x 10.
        run("Steve tp 5 64 5", "Steve /tour t add 2");
        // The list is read again after the removals, so the test relies on getViews handing back
        // the live list.
        List<TutorialView> views = tutorial("t").getViews();
        assertEquals(List.of(0.0, 5.0, 10.0), views.stream().map(v -> v.getCurrentPosition().getX()).collect(Collectors.toList()));
        // Removing view 1 drops x 0, and a bare remove drops the last view, x 10, which leaves
        // only the view at 5 64 5.
        run("Steve /tour t remove 1", "Steve /tour t remove");
        assertEquals(1, views.size());
        assertEquals(5.0, views.get(0).getCurrentPosition().getZ());
        run("Steve /tour t save");
        assertTrue(dataFile("t.yml").exists());
        assertTrue(run("Steve /tour t delete", "Steve /tour list").contains("Steve: deleted the tour"));
        assertNull(tutorial("t"));
        // Stopping writes the tours to disk, yet the deleted tour's file stays absent.
        server.stop();
        assertFalse(dataFile("t.yml").exists());
    }

    @Test
    void textCommandsSetAndClearTheirText() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0");
        // Every text field except command turns '&' codes into section-sign color codes; the
        // command keeps '&x' as typed.
        run("Steve /tour t title 1 My &6Tour", "Steve /tour t subtitle 1 Sub &atext", "Steve /tour t chat 1 Say &chi",
                "Steve /tour t action 1 Act &a1", "Steve /tour t command 1 give {player} &x");
        TutorialView view = tutorial("t").getViews().get(0);
        assertEquals("My \u00a76Tour", view.getTutorialTitle());
        assertEquals("Sub \u00a7atext", view.getTutorialSubtitle());
        assertArrayEquals(new String[]{"Say \u00a7chi"}, view.getChatText());
        assertEquals("Act \u00a7a1", view.getActionText());
        assertEquals("give {player} &x", view.getCommand());
        // A chat line that is JSON keeps its '&' untouched.
        run("Steve /tour t chat 1 {\"text\":\"a&b\"}");
        assertArrayEquals(new String[]{"{\"text\":\"a&b\"}"}, view.getChatText());
        // clear empties each string field and leaves the chat text as an empty array, not as one
        // empty line.
        for (String field : new String[]{"title", "subtitle", "chat", "action", "command"}) {
            run("Steve /tour t " + field + " 1 clear");
        }
        assertEquals(List.of("", "", "", ""), List.of(view.getTutorialTitle(), view.getTutorialSubtitle(), view.getActionText(), view.getCommand()));
        assertEquals(0, view.getChatText().length);
    }

    @Test
    void viewCommandsSetPositionSpeedStopAndType() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0 90 0");
        // pos copies Steve's position into view 1, tp 1 sends Steve back there, and type 2 picks
        // the third ViewType, CUBIC.
        run("Steve tp 3 65 4", "Steve /tour t pos 1", "Steve tp 9 9 9", "Steve /tour t tp 1",
                "Steve /tour t speed 1 0.5", "Steve /tour t stop 1 true", "Steve /tour t type 1 2");
        TutorialView view = tutorial("t").getViews().get(0);
        assertEquals("3.0,65.0,4.0", view.getCurrentPosition().toString());
        assertEquals(90, view.getYaw());
        // Steve was last moved to 9 9 9, so z 4 shows that tp 1 took him to the view.
        assertEquals(4, at("Steve").getZ());
        assertEquals(0.5f, view.getSpeed());
        assertTrue(view.shouldStop());
        assertEquals(ViewType.CUBIC, view.getViewType());
        // A bad value is refused and the view keeps what it had.
        assertTrue(run("Steve /tour t type 1 3").contains("Steve: the specified type is invalid"));
        assertEquals(ViewType.CUBIC, view.getViewType());
        // A speed that is not a number gets only this one reply.
        assertEquals(List.of("Steve: can not parse the number"), run("Steve /tour t speed 1 fast"));
        assertEquals(0.5f, view.getSpeed());
    }

    @Test
    void tourFlagCommandsSetTheirFlag() throws Exception {
        startWithPlayers();
        tour("t");
        // Values and flag names are matched without regard to case: both TRUE and singleuse take
        // effect.
        run("Steve /tour t lookEnabled true", "Steve /tour t allowExit TRUE", "Steve /tour t flag teleportToExit true",
                "Steve /tour t flag singleuse true", "Steve /tour t flag audioURL http://x");
        Tutorial t = tutorial("t");
        assertTrue(t.isLookEnabled() && t.allowExit() && t.isTeleportToExit() && t.isSingleUse());
        assertEquals("http://x", t.getAudioURL());
        assertTrue(run("Steve /tour t flag sound x").contains("Steve: The flag sound doesnt exist"));
    }

    @Test
    void infoShowsAView() throws Exception {
        startWithPlayers();
        // The coordinates 1.4 and -2.6 show as 1 and -3; type 1 is LINEAR, and with no config file
        // written a new view's speed is 0.01.
        tour("t", "1.4 64 -2.6");
        run("Steve /tour t chat 1 Hello", "Steve /tour t title 1 T", "Steve /tour t command 1 say x", "Steve /tour t type 1 1");
        assertEquals(List.of("Steve: Chat: Hello", "Steve: Title: T", "Steve: Subtitle: ", "Steve: Command: say x",
                "Steve: Position: 1 / 64 / -3", "Steve: Speed: 0.01", "Steve: Type: LINEAR", "Steve: Stop: false"), run("Steve /tour t info 1"));
    }

    @Test
    void forceStartsATourForAnotherPlayer() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        // force puts the named player into the tour, not the op who typed the command.
        run("Steve /tour t force Alex");
        assertTrue(inTour("Alex"));
        assertFalse(inTour("Steve"));
    }

    @Test
    void listAndReloadShowAndReadTheToursOnDisk() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        run("Alex /tour t");
        file("disk.yml", "name: disk\n");
        // NOPE is not a dispatch type, so this file fails to load.
        file("bad.yml", "name: bad\nviewcount: 1\nview:\n  1:\n    dispatch: NOPE\n");
        List<String> seen = run("Steve /tour reload");
        assertTrue(seen.containsAll(List.of("Steve: loaded the tour 'disk.yml'", "Steve: failed to load tour 'bad.yml'")), seen.toString());
        // The running tour ends and gives Alex back their state.
        assertTrue(ServerTutorial.instance.currentTutorials.isEmpty());
        assertFalse(inTour("Alex"));
        assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
        // Tour t existed only in memory, so after the reload the list holds just the tour read
        // from disk.yml.
        assertEquals(List.of("Steve: Tours", "Steve: disk"), run("Steve /tour list"));
    }

    @Test
    void onlyAdminsMayEditListOrReload() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        for (String command : new String[]{"/tour u create", "/tour t title 1 x", "/tour list", "/tour reload"}) {
            // Alex is not an op, so each editing or admin command gets only the permission reply.
            assertEquals(List.of("Alex: You dont have permission for this"), run("Alex " + command));
        }
        // Playing a tour, continuing past a stop and exiting stay open to Alex: after continue and
        // one tick, the camera has moved off x 0.
        run("Steve /tour t stop 1 true", "Steve /tour t allowExit true", "Alex /tour t", "Alex /tour continue", "wait 1");
        assertTrue(at("Alex").getX() > 0);
        run("Alex /tour exit");
        assertFalse(inTour("Alex"));
    }

    @Test
    void unknownToursAndBadViewNumbersAreRefused() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0");
        // Starting an unknown tour and editing one give different messages.
        assertEquals(List.of("Steve: this tour does not exist"), run("Steve /tour nope"));
        assertEquals(List.of("Steve: there is no tour with this name"), run("Steve /tour nope title 1 x"));
        assertEquals(List.of("Steve: 'x' is not a number"), run("Steve /tour t title x Hi"));
        assertEquals(List.of(), run("Steve /tour t title 0 Hi"));
        assertEquals(List.of("Steve: this number is invalid"), run("Steve /tour t title 2 Hi"));
        // add with an index must name an existing view: 2 fails on a one-view tour, although it
        // worked on the two-view tour above.
        assertEquals(List.of("Steve: this number is invalid"), run("Steve /tour t add 2"));
        assertEquals("", tutorial("t").getViews().get(0).getTutorialTitle());
        // The first bare remove takes the only view, and the second finds none left to remove.
        assertEquals(List.of("Steve: removed the last view", "Steve: failed to remove the last view"),
                run("Steve /tour t remove", "Steve /tour t remove"));
    }
}
