/*
 * Pairs a location fix with high-accuracy and passive flags; this constructor always sets
 * requestId to -1.
 */
package unnamed;

import android.location.Location;

public final class LocationUpdate {
    public final int requestId;
    public final Location location;
    public boolean highAccuracy;
    public boolean passive;

    public LocationUpdate(boolean highAccuracy, boolean passive, Location location) {
        requestId = -1;
        this.highAccuracy = highAccuracy;
        this.passive = passive;
        this.location = location;
    }
}
