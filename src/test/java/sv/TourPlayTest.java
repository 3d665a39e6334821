/*
 * Plays whole tours on the test server and checks, tick by tick, what each player sees and where
 * they end up. Tests that cover loading write the config and tour files before the server starts.
 * The tests type commands as the op Steve and the player Alex and advance time with "wait n". Each
 * expected position follows from the speed per tick and from the path that the view's type draws.
 */
package sv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.junit.jupiter.api.Test;

/** Loading the plug-in and playing tours, as the stand-in server runs them. */
class TourPlayTest extends StandInTest {

    @Test
    void enablingReadsTheConfigOverItsDefaultsAndLoadsTheTours() throws Exception {
        // The config sets only speed and dispatch, so a new view's type still comes from the
        // built-in default.
        file("config.yml", "speed: 0.5\ndispatch: OP\n");
        // type 2 loads as CUBIC, following the ordinal order that ViewType keeps.
        file("old.yml", "name: old\nviewcount: 1\nview:\n  1:\n    posX: 3\n    dispatch: PLAYER\n    type: 2\n");
        // A bad tour file is skipped, and the rest still load.
        file("bad.yml", "name: bad\nviewcount: 1\nview:\n  1:\n    dispatch: NOPE\n");
        startWithPlayers();
        assertNull(tutorial("bad"));
        TutorialView old = tutorial("old").getViews().get(0);
        assertEquals(3, old.getCurrentPosition().getX());
        assertEquals(ViewType.CUBIC, old.getViewType());
        tour("fresh", "0 64 0");
        TutorialView view = tutorial("fresh").getViews().get(0);
        assertEquals(0.5f, view.getSpeed());
        assertEquals(DispatchType.OP, view.getDispatchType());
        assertEquals(ViewType.INTERPOLATE, view.getViewType());
        assertEquals("speed: 0.5\ndispatch: OP\n", Files.readString(dataFile("config.yml").toPath()));
    }

    @Test
    void withoutProtocolLibThePluginDisablesItself() throws Exception {
        start(false);
        // The config is written before the plug-in turns itself off; after that, /tour gets no
        // reply beyond the server's own echo.
        assertTrue(dataFile("config.yml").exists());
        assertEquals(List.of("Steve joined the game", "Steve runs /tour list"), run("join Steve", "Steve /tour list"));
    }

    @Test
    void aTourShowsEachViewAndRestoresThePlayerAtTheEnd() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        run("Steve /tour t title 1 Hi", "Steve /tour t subtitle 1 There", "Steve /tour t chat 1 Look",
                "Steve /tour t chat 2 {\"text\":\"Json\"}", "Steve /tour t action 1 Act",
                "Steve /tour t command 1 say hi {player}", "Steve /tour t speed 1 0.1", "Alex tp 5 70 5 30 0");
        // At speed 0.1, ten ticks bring the camera to the second view and the eleventh ends the
        // tour, so 12 ticks are enough; 0.1f is slightly above 0.1, so ten steps do reach 1.
        List<String> seen = run("Alex /tour t", "wait 12");
        // The {player} in the command becomes Alex, and the JSON line shows as its text. With look
        // disabled, each teleport keeps Alex's yaw of 30, and the last one returns her to where
        // she started.
        assertTrue(seen.containsAll(List.of("Alex [hides] Steve", "Alex [title] Hi", "Alex [subtitle] There", "Alex: Look",
                "Alex [action bar] Act", "CONSOLE runs /say hi Alex", "Alex [teleport] world 10.00 64.00 0.00 yaw 30.0 pitch 0.0",
                "Alex: Json", "Alex [shows] Steve", "Alex [teleport] world 5.00 70.00 5.00 yaw 30.0 pitch 0.0")), seen.toString());
        assertFalse(inTour("Alex"));
        assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
        // The fly speed is no longer the 0 set during the tour.
        assertEquals(0.1f, player("Alex").getFlySpeed());
        assertFalse(player("Alex").isFlying());
    }

    @Test
    void eachViewTypeDrawsItsPathAndTheLookFollowsOnlyWhenEnabled() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0 350 0", "8 64 0 10 40", "8 64 8");
        // Steve faces yaw 123, so the test can tell his own look apart from the views' look.
        run("Steve /tour t speed 1 0.25", "Steve /tour t allowExit true", "Steve tp 0 64 0 123 5");
        // A quarter of the way: eased, straight, and the cubic through the views around.
        double[][] expected = {{1.1716, 0}, {2, 0}, {1.625, -0.1875}};
        for (int type = 0; type < 3; type++) {
            run("Steve /tour t type 1 " + type, "Steve /tour t", "wait 1");
            assertEquals(expected[type][0], at("Steve").getX(), 1e-4);
            assertEquals(expected[type][1], at("Steve").getZ(), 1e-4);
            assertEquals(123, at("Steve").getYaw());
            run("Steve /tour exit");
        }
        run("Steve /tour t lookEnabled true", "Steve /tour t type 1 1", "Steve /tour t", "wait 1");
        // From yaw 350 to 10, the short turn is +20, and a quarter of it gives 355; pitch goes
        // from 0 to 40, so a quarter of the way is 10.
        assertEquals(355, at("Steve").getYaw(), 1e-4);
        assertEquals(10, at("Steve").getPitch(), 1e-4);
    }

    @Test
    void aStoppingViewWaitsForContinue() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        // The first view stops the tour, so twenty ticks leave Alex at x 0.
        run("Steve /tour t stop 1 true", "Steve /tour t speed 1 0.5", "Alex /tour t", "wait 20");
        assertEquals(0, at("Alex").getX());
        run("Alex /tour continue", "wait 1");
        // One tick after continue, speed 0.5 puts the camera halfway to x 10.
        assertEquals(5, at("Alex").getX(), 1e-9);
    }

    @Test
    void exitNeedsTheTourToAllowIt() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        run("Alex tp 5 64 5", "Alex /tour t");
        assertTrue(run("Alex /tour exit").contains("Alex: you can not leave this tour"));
        assertTrue(inTour("Alex"));
        run("Steve /tour t allowExit true", "Alex /tour exit");
        assertFalse(inTour("Alex"));
        assertEquals(5, at("Alex").getX());
    }

    @Test
    void aSingleUseTourPlaysOnceForEachPlayerAndKeepsItsViewers() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0");
        // A one-view tour ends on its first tick, since there is no next view.
        run("Steve /tour t flag singleUse true", "Alex /tour t", "wait 2");
        assertFalse(inTour("Alex"));
        assertTrue(run("Alex /tour t").contains("Alex: you have already seen this tour"));
        assertFalse(inTour("Alex"));
        run("Steve /tour t save");
        // Saving writes Alex's UUID to the file among the viewers.
        assertTrue(Files.readString(dataFile("t.yml").toPath()).contains(player("Alex").getUniqueId().toString()));
    }

    @Test
    void teleportToExitLeavesThePlayerAtTheLastView() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        // At 0.5 a tick, the second view starts on the second tick and the third tick ends the
        // tour. That places Alex at the last view, x 10, instead of back at x 5.
        run("Steve /tour t flag teleportToExit true", "Steve /tour t speed 1 0.5", "Alex tp 5 64 5", "Alex /tour t", "wait 4");
        assertFalse(inTour("Alex"));
        assertEquals(10, at("Alex").getX());
    }

    @Test
    void theNewbieTourGreetsFirstJoinsOnly() throws Exception {
        startWithPlayers();
        tour("newbie", "0 64 0", "10 64 0");
        // A tour named newbie plays for Bob on his first join, but not for Alex when she rejoins.
        run("join Bob", "quit Alex", "join Alex");
        assertTrue(inTour("Bob"));
        assertFalse(inTour("Alex"));
    }

    @Test
    void aPlayerWhoLogsOffMidTourResumesItOnRejoin() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        UUID alex = player("Alex").getUniqueId();
        // Single-use: the tour was counted when it started, and it still resumes.
        run("Steve /tour t flag singleUse true", "Steve /tour t speed 1 0.1", "Alex tp 5 64 5", "Alex /tour t", "quit Alex", "wait 1");
        assertTrue(ServerTutorial.instance.loggedOffPlayers.containsKey(alex));
        assertTrue(ServerTutorial.instance.currentTutorials.isEmpty());
        run("join Alex");
        // Rejoining builds a resumed task, which skips the single-use check and starts again from
        // the first view.
        assertTrue(inTour("Alex"));
        assertFalse(ServerTutorial.instance.loggedOffPlayers.containsKey(alex));
        run("wait 20");
        // Twenty ticks finish the replayed tour, and Alex is put back at x 5, the place saved
        // before she logged off.
        assertEquals(5, at("Alex").getX());
        assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
        assertEquals(0.1f, player("Alex").getFlySpeed());
    }

    @Test
    void duringATourOthersChatIsHiddenButTheTourTextShown() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        run("Steve /tour t chat 1 Welcome");
        List<String> seen = run("Alex /tour t", "Steve chat hello");
        assertTrue(seen.containsAll(List.of("Alex: Welcome", "Steve: <Steve> hello")));
        assertFalse(seen.contains("Alex: <Steve> hello"));
    }

    @Test
    void flightCannotBeToggledDuringATour() throws Exception {
        startWithPlayers();
        tour("t", "0 64 0", "10 64 0");
        run("Alex /tour t", "Alex fly");
        assertTrue(player("Alex").isFlying());
    }

    @Test
    void everyTourIsSavedOnDisableAndLoadedBack() throws Exception {
        startWithPlayers();
        tour("t", "1 64 2 90 10");
        run("Steve /tour t title 1 Hi", "Steve /tour t flag audioURL u");
        server.stop();
        // The second start uses the same folder, so it loads what the stop saved.
        start(true);
        TutorialView view = tutorial("t").getViews().get(0);
        assertEquals(2, view.getCurrentPosition().getZ());
        assertEquals(90, view.getYaw());
        assertEquals("Hi", view.getTutorialTitle());
        assertEquals("u", tutorial("t").getAudioURL());
    }

    @Test
    void viewCommandsRunAsTheirDispatchTypeSays() throws Exception {
        String[] types = {"CONSOLE", "OP", "PLAYER"};
        StringBuilder yaml = new StringBuilder("name: d\nviewcount: 3\nview:\n");
        for (int i = 0; i < types.length; i++) {
            // Speed 1 moves on one view each tick, so three ticks run all three commands and end
            // the tour.
            yaml.append("  ").append(i + 1).append(":\n    world: world\n    dispatch: ").append(types[i]).append("\n    command: 'say {player}'\n    speed: 1\n");
        }
        file("d.yml", yaml.toString());
        startWithPlayers();
        List<String> seen = run("Alex /tour d", "wait 3");
        assertTrue(seen.containsAll(List.of("CONSOLE runs /say Alex", "Alex (op) runs /say Alex", "Alex runs /say Alex")), seen.toString());
        // OP dispatch makes Alex an op only while the command runs.
        assertFalse(player("Alex").isOp());
        assertTrue(run("Steve /tour d", "wait 3").contains("Steve (op) runs /say Steve"));
        assertTrue(player("Steve").isOp());
        // Operator status is revoked even when the command throws.
        run("Alex /tour d");
        // Swapping the tour executor for one that throws makes the next command fail.
        ServerTutorial.instance.getCommand("tour").setExecutor((sender, command, label, args) -> {
            throw new IllegalStateException("broken command");
        });
        // View 2 runs with OP dispatch, so on the next tick its command goes through the throwing
        // executor.
        tutorial("d").getViews().get(1).setRawCommand("tour");
        run("wait 1");
        assertFalse(player("Alex").isOp());
    }
}
