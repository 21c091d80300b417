package unnamed;

import android.content.Context;

/**
 * Holds the application context the providers use.
 */
public final class o50 {
    private static volatile Context context;

    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context a() {
        return context;
    }
}
