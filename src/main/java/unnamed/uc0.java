package unnamed;

/**
 * Where the app is: in the foreground or the background.
 */
public enum uc0 {
    FOREGROUND,
    BACKGROUND
}
