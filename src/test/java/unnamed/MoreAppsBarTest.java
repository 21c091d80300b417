/*
 * Runs MoreAppsBar inside the game against a server that serves the files under stubs/moreapps.
 * Preferences and the downloaded-icon folder are cleared before and after each test. A bar counts
 * as loaded once frames have run until its cache is built or it has started, followed by one more
 * render. A failing server is made by pointing the HTTP proxy port at a port with nothing
 * listening. The tests check icon order, icon files, the stored date and data, and the events and
 * links recorded by DesktopControls and GameFrameTest.
 */
package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The splash's more-apps bar in the real game, against the more-apps server stand-in on loopback. */
public class MoreAppsBarTest {
    static final String PKG = "unnamed.test";
    /**
     * The order the server lists, which the fetched bar's icons must follow.
     */
    static final List<String> SERVED = List.of("solitaire", "teenpatti", "chess", "more-apps");
    /**
     * The icons shown, in this order, when fetching gives up.
     */
    static final List<String> BUNDLED = List.of("rummy", "teenpatti", "blackjack", "solitaire", "more-apps");
    /**
     * adIcon is null, so the host has no native ad; the store link is the rummy URL.
     */
    DesktopControls host = new DesktopControls(null, null, "http://apps.example/rummy");
    MoreAppsServer server;
    Preferences prefs;

    @Before
    public void startServer() throws Exception {
        GameFrameTest.startBackend();
        server = new MoreAppsServer(new File("stubs/moreapps"));
        server.pointHere();
        prefs = Gdx.app.getPreferences("tt");
        // Clearing and flushing "tt" removes any stored DATA and UPDATE_DATE, so each test starts
        // with nothing fetched.
        prefs.clear();
        prefs.flush();
        Gdx.files.local("downloadedIcons").deleteDirectory();
    }

    @After
    public void stopServer() {
        server.stop();
        // Both proxy properties are cleared so that a later test is not routed to this server or
        // to a dead port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Gdx.files.local("downloadedIcons").deleteDirectory();
    }

    static List<String> names(MoreAppsBar bar) {
        List<String> names = new ArrayList<>();
        for (Actor icon : bar.iconGroup.getChildren()) {
            names.add(icon.getName());
        }
        return names;
    }

    static MoreAppsBar loaded(Game game, MoreAppsBar bar) {
        // Renders frames until the bar has built its cache or started, then renders one more so
        // the icons are in place.
        GameFrameTest.frames(game, () -> bar.cacheBuilt || bar.started);
        game.render();
        return bar;
    }

    static MoreAppsBar newBar(Game game) {
        MoreAppsBar bar = new MoreAppsBar(game, PKG, true, false);
        game.stage.addActor(bar);
        return loaded(game, bar);
    }

    static void deadServer() throws Exception {
        // Port 0 takes a free port. The socket closes when the try block ends, which leaves the
        // proxy port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", Integer.toString(socket.getLocalPort()));
        }
    }

    void tap(Game game, MoreAppsBar bar, String name) {
        Actor icon = bar.iconGroup.findActor(name);
        // The tap lands on the icon's centre, converted to stage coordinates.
        Vector2 at = icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2, icon.getHeight() / 2));
        GameFrameTest.tap(at.x, at.y);
    }

    @Test
    public void fetchesOnceADayDownloadsIconsAndOpensTheirLinks() throws Exception {
        Game game = GameFrameTest.startGame(host);
        GameFrameTest.onStage(game, StartupPromptDialog.class).exitScreen();
        MoreAppsBar bar = loaded(game, GameFrameTest.onStage(game, MoreAppsBar.class));
        assertEquals(SERVED, names(bar));
        assertTrue(Gdx.files.local("downloadedIcons/teenpatti.png").exists());
        // An app outside SERVED must not get an icon file.
        assertFalse(Gdx.files.local("downloadedIcons/poker.png").exists());
        // A fetch stores today's date, in the bar's own format, as UPDATE_DATE.
        assertEquals(bar.formatDate(), prefs.getString("UPDATE_DATE"));

        tap(game, bar, "solitaire");
        assertEquals(List.of("SOLITAIRE_CLICKED"), host.events);
        // The solitaire tap logs its event, opens its link and starts tracking. The more-apps tap
        // logs its event, opens nothing and stops tracking.
        assertEquals(List.of("http://apps.example/solitaire"), GameFrameTest.opened);
        assertTrue(host.tracking);
        tap(game, bar, "more-apps");
        assertEquals(List.of("SOLITAIRE_CLICKED", "MORE_APPS_CLICKED"), host.events);
        assertEquals(1, GameFrameTest.opened.size());
        assertFalse(host.tracking);

        deadServer();
        // The server is now unreachable, yet a new bar still shows the served list, because
        // today's stored date means the saved data is used.
        assertEquals(SERVED, names(newBar(game)));
    }

    @Test
    public void threeFailedFetchesFallBackToTheBundledIcons() throws Exception {
        deadServer();
        Game game = GameFrameTest.startGame(host);
        MoreAppsBar bar = newBar(game);
        // Three failed fetches count as three retries before the bundled list is used.
        assertEquals(3, bar.retryCount);
        assertEquals(BUNDLED, names(bar));
        assertEquals(BUNDLED, names(new MoreAppsBar(game, null, true, false)));
    }

    @Test
    public void unreadableDataIsClearedAndFetchedAgain() {
        Game game = GameFrameTest.startGame(host);
        // "[{" cannot be parsed, and it is stored with today's date so the date alone would not
        // cause a refetch. The test expects this data to be cleared and fetched again.
        prefs.putString("DATA", "[{").putString("UPDATE_DATE", new MoreAppsBar(game, null, true, false).formatDate()).flush();
        assertEquals(SERVED, names(newBar(game)));
        assertTrue(prefs.getString("DATA").contains("solitaire"));
    }
}
