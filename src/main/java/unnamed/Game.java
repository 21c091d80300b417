package unnamed;

/**
 * The game: holds the shared engine objects, assets and settings, switches screens and talks to the
 * host through {@link GameControls}.
 */
public class Game extends com.badlogic.gdx.Game {
    // --- frame, loading, splash, sounds, settings, host (issue 8) ---

    // --- round of play (issue 9) ---

    // --- scenes (issue 10) ---
}
