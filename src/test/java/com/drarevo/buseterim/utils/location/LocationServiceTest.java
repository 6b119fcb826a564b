/*
 * Robolectric test of LocationService.requestLocation against the shadow LocationManager. With the
 * network provider on and a last known fix set, the call returns that fix and leaves no update
 * listener registered. With network and GPS both off, the same instance returns null even though
 * the old fix is still stored.
 */
package com.drarevo.buseterim.utils.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The fallback lookup that the location jobs (weather, sign-up city) use when no fix came in time.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void lookupLeavesNoListenerAndForgetsAnOldFixOnceProvidersAreOff() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(41.0);
        fix.setLongitude(29.0);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        LocationService service = new LocationService(context);
        // Delta 0 means the latitude must be exactly the 41.0 set above.
        assertEquals(41.0, service.requestLocation().getLatitude(), 0);
        // Any listener the lookup registered must be removed by the time it returns.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The last known fix is never cleared, so the null here comes from the providers being
        // off, not from a missing fix.
        assertNull(service.requestLocation());
    }
}
