package unnamed;

/**
 * Where the app is: in the foreground or the background.
 */
public enum AppState {
    FOREGROUND,
    BACKGROUND
}
