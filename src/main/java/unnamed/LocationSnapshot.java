package unnamed;

import android.location.Location;

/**
 * A location snapshot: the enabled flag, whether a provider is allowed, and the last known location.
 */
public final class LocationSnapshot {
    public final boolean enabled;
    public final boolean allowed;
    public final Location location;

    public LocationSnapshot(boolean enabled, boolean allowed, Location location) {
        this.enabled = enabled;
        this.allowed = allowed;
        this.location = location;
    }
}
