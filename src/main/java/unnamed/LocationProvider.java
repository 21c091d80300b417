package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

/**
 * Publishes g50 snapshots of the enabled flag, provider availability and the last known location.
 */
public final class LocationProvider extends AttributeProvider<g50> {
    public Location lastLocation;
    public boolean locationEnabled = true;
    public boolean providerAvailable = false;

    public Subscriber<wc0> foregroundListener;
    public vc0 eventBus;

    public LocationProvider(vc0 eventBus) {
        super("LocationProvider");
        // Refresh the location whenever the app comes to the foreground.
        this.foregroundListener = new Subscriber() {
            @Override
            public final void onValue(Object obj) {
                if (((wc0) obj).b == uc0.FOREGROUND) {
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
        if (!e80.a() && !e80.c()) {
            this.providerAvailable = false;
            return null;
        }
        // The passive provider is used when e80.a() holds. Otherwise the network provider is used.
        String provider = e80.a() ? "passive" : "network";
        this.providerAvailable = true;
        LocationManager locationManager = (LocationManager) o50.a().getSystemService("location");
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
        report(new g50(this.locationEnabled, this.providerAvailable, this.lastLocation));
    }

    @Override
    public final void subscribe(final Subscriber<g50> consumer) {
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
                consumer.onValue(new g50(LocationProvider.this.locationEnabled, LocationProvider.this.providerAvailable, LocationProvider.this.lastLocation));
            }
        });
    }
}
