package unnamed;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import java.io.File;
import java.io.IOException;

/**
 * Starts the game in a 1280x720 window. The host's services and the more-apps web service are the
 * stand-ins in stubs/; the JVM's HTTP proxy setting sends the game's more-apps requests to the
 * latter. Run from the project folder, which holds stubs/moreapps.
 */
public class DesktopLauncher {
    public static void main(String[] args) throws IOException {
        MoreAppsServer moreApps = new MoreAppsServer(new File("stubs/moreapps"));
        moreApps.pointHere();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Rummy");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new Game(new DesktopControls("icons/solitaire.png", "http://apps.example/solitaire",
                "http://apps.example/rummy")), config);
        moreApps.stop();
    }
}
