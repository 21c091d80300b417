package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

/**
 * Publishes LocationSnapshots of the enabled flag, provider availability and the last known
 * location.
 */
public final class LocationProvider extends AttributeProvider<LocationSnapshot> {
    public Location lastLocation;
    public boolean locationEnabled = true;
    public boolean providerAvailable = false;

    public Subscriber<AppStateEvent> foregroundListener;
    public AppStateProvider eventBus;

    public LocationProvider(AppStateProvider eventBus) {
        super("LocationProvider");
        // Refresh the location whenever the app comes to the foreground.
        this.foregroundListener = new Subscriber<AppStateEvent>() {
            @Override
            public final void onValue(AppStateEvent event) {
                if (event.state == AppState.FOREGROUND) {
                    LocationProvider.this.publishLocation();
                }
            }
        };
        this.eventBus = eventBus;
        eventBus.subscribe(this.foregroundListener);
    }

    @SuppressLint("MissingPermission")
    public final Location queryLocation() {
        // When disabled, returns null and leaves providerAvailable as it was.
        if (!this.locationEnabled) {
            return null;
        }
        if (!LocationPermissions.isFineLocationGranted() && !LocationPermissions.isCoarseLocationGranted()) {
            this.providerAvailable = false;
            return null;
        }
        // The passive provider is used when fine location is granted. Otherwise the network
        // provider is used.
        String provider = LocationPermissions.isFineLocationGranted() ? "passive" : "network";
        this.providerAvailable = true;
        LocationManager locationManager = (LocationManager) AppContext.get().getSystemService("location");
        if (locationManager != null) {
            return locationManager.getLastKnownLocation(provider);
        }
        return null;
    }

    public final void publishLocation() {
        Location fetchLocation = queryLocation();
        if (fetchLocation != null) {
            // A null query keeps the previous location, so subscribers still receive the last
            // known fix.
            this.lastLocation = fetchLocation;
        }
        report(new LocationSnapshot(this.locationEnabled, this.providerAvailable, this.lastLocation));
    }

    @Override
    public final void subscribe(final Subscriber<LocationSnapshot> consumer) {
        super.subscribe(consumer);
        // A new subscriber gets its own current snapshot through runTask() instead of waiting for
        // the next foreground event.
        runTask(new ProviderTask() {
            @Override
            public final void run() {
                Location fetchLocation = LocationProvider.this.queryLocation();
                if (fetchLocation != null) {
                    LocationProvider.this.lastLocation = fetchLocation;
                }
                consumer.onValue(new LocationSnapshot(LocationProvider.this.locationEnabled, LocationProvider.this.providerAvailable, LocationProvider.this.lastLocation));
            }
        });
    }
}
