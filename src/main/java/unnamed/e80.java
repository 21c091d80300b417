package unnamed;

import android.content.pm.PackageManager;

/**
 * Location permission checks against the application context.
 */
public final class e80 {
    /** Whether fine location is granted (enough for the passive provider). */
    public static boolean a() {
        return granted("android.permission.ACCESS_FINE_LOCATION");
    }

    /** Whether coarse location is granted (enough for the network provider). */
    public static boolean c() {
        return granted("android.permission.ACCESS_COARSE_LOCATION");
    }

    private static boolean granted(String permission) {
        return o50.a().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
