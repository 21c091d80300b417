package unnamed;

import android.content.pm.PackageManager;

/**
 * Location permission checks against the application context.
 */
public final class LocationPermissions {
    /** Whether fine location is granted (enough for the passive provider). */
    public static boolean isFineLocationGranted() {
        return granted("android.permission.ACCESS_FINE_LOCATION");
    }

    /** Whether coarse location is granted (enough for the network provider). */
    public static boolean isCoarseLocationGranted() {
        return granted("android.permission.ACCESS_COARSE_LOCATION");
    }

    private static boolean granted(String permission) {
        return AppContext.get().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
