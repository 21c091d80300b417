package unnamed;

import android.content.Context;

/**
 * Holds the application context the providers use.
 */
public final class AppContext {
    private static volatile Context context;

    public static void set(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
