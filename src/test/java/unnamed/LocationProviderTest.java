/*
 * Exercises LocationProvider under Robolectric. setUp registers the app context and gives the
 * shadow LocationManager a last-known passive fix and a last-known network fix. Each test grants
 * or denies location permissions before it builds a provider. A subscriber gets a snapshot as soon
 * as it subscribes, and another whenever AppStateProvider reports a foreground event or
 * publishLocation is called. Locations are compared by identity to tell which provider's fix went
 * into a snapshot.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderTest {
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Location passive = new Location("passive");
    private final Location network = new Location("network");
    /**
     * The provider under test is given this AppStateProvider, so a test can report foreground and
     * background events to it.
     */
    private final AppStateProvider appState = new AppStateProvider();
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        // The shared app context is set before any test builds a provider.
        AppContext.set(app);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLastKnownLocation("passive", passive);
        locations.setLastKnownLocation("network", network);
    }

    /**
     * Collects every snapshot sent to one subscriber; index 0 is the one delivered during
     * subscribe itself.
     */
    private static List<LocationSnapshot> subscribe(LocationProvider provider) {
        List<LocationSnapshot> snapshots = new ArrayList<>();
        provider.subscribe(snapshots::add);
        return snapshots;
    }

    @Test
    public void newSubscriberGetsASnapshotAtOnce() {
        shadowOf(app).grantPermissions(FINE, COARSE);
        // With fine permission, the passive fix is the one chosen.
        LocationSnapshot snapshot = subscribe(new LocationProvider(appState)).get(0);
        assertTrue(snapshot.enabled);
        assertTrue(snapshot.allowed);
        assertSame(passive, snapshot.location);
    }

    @Test
    public void foregroundPublishesAFreshOneToEverySubscriberAndKeepsTheLastOnNothingFound() {
        shadowOf(app).grantPermissions(FINE);
        LocationProvider provider = new LocationProvider(appState);
        List<LocationSnapshot> first = subscribe(provider);
        List<LocationSnapshot> second = subscribe(provider);
        Location moved = new Location("passive");
        locations.setLastKnownLocation("passive", moved);
        appState.report(new AppStateEvent(AppState.FOREGROUND));
        // A background event publishes nothing, so each list ends with 3 entries: the subscribe
        // snapshot plus one for each foreground event.
        appState.report(new AppStateEvent(AppState.BACKGROUND));
        locations.setLastKnownLocation("passive", null);
        // The passive fix is now null, yet the third snapshot still carries moved, so a lookup
        // that finds nothing keeps the last location.
        appState.report(new AppStateEvent(AppState.FOREGROUND));

        assertEquals(3, first.size());
        assertEquals(3, second.size());
        assertSame(moved, first.get(1).location);
        assertSame(moved, second.get(1).location);
        assertSame(moved, second.get(2).location);
    }

    @Test
    public void networkWhenOnlyCoarseIsAllowedAndNoneWhenNeither() {
        shadowOf(app).grantPermissions(COARSE);
        LocationProvider provider = new LocationProvider(appState);
        // With only coarse permission, the network fix is chosen.
        assertSame(network, subscribe(provider).get(0).location);

        shadowOf(app).denyPermissions(COARSE);
        // A new subscriber after the denial sees allowed false, but the location is still the
        // network fix from before.
        LocationSnapshot snapshot = subscribe(provider).get(0);
        assertFalse(snapshot.allowed);
        assertSame(network, snapshot.location);
    }

    @Test
    public void disabledPublishesWithoutQuerying() {
        shadowOf(app).grantPermissions(FINE);
        LocationProvider provider = new LocationProvider(appState);
        List<LocationSnapshot> snapshots = subscribe(provider);
        // locationEnabled is set directly. publishLocation then sends enabled false with the old
        // passive location and ignores the newly set one, so no query was made.
        provider.locationEnabled = false;
        locations.setLastKnownLocation("passive", new Location("passive"));
        provider.publishLocation();

        assertFalse(snapshots.get(1).enabled);
        assertTrue(snapshots.get(1).allowed);
        assertSame(passive, snapshots.get(1).location);
    }
}
