package com.drarevo.buseterim.utils.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps a provider's updates running while LocationFinder waits; TimeoutTask then reads the
 * provider's last known fix.
 */
class GpsListener implements LocationListener {

    final LocationFinder finder;

    GpsListener(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
