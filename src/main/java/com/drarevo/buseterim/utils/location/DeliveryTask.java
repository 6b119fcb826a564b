/*
 * Decides the final location answer once the wait set up by LocationFinder expires, running on the
 * main thread via TimeoutTask. It stops both listeners, reads the last known fix from each enabled
 * provider and keeps the newer one. It then reports through the finder's callback whether that fix
 * lies within radiusMeters of the target coordinates. If neither provider has a fix, it falls back
 * to a one-off LocationService lookup, which is reported as out of bounds.
 */
package com.drarevo.buseterim.utils.location;

import android.location.Location;
import android.location.LocationManager;

class DeliveryTask implements Runnable {

    final TimeoutTask timeoutTask;
    
    DeliveryTask(TimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {

        // Removeupdates önemli
        timeoutTask.finder.locationManager.removeUpdates(timeoutTask.finder.gpsListener);
        // Both listeners are removed before any reading, so no further updates arrive after the
        // answer is given.
        timeoutTask.finder.locationManager.removeUpdates(timeoutTask.finder.networkListener);

        Location gpsLocation = null;
        Location networkLocation = null;

        // Only providers found enabled in startLocating are queried; a disabled one leaves its
        // location null.
        if (timeoutTask.finder.gpsEnabled)
            gpsLocation = timeoutTask.finder.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (timeoutTask.finder.networkEnabled)
            networkLocation = timeoutTask.finder.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // GPS ve Network lokasyonları var!
        if(gpsLocation != null && networkLocation != null){

            //GPS daha güncelse..
            if(gpsLocation.getTime() > networkLocation.getTime()){

                // Reached only when the GPS fix is strictly newer; on equal times the network
                // branch below runs.
                double loc1Lat = Math.toRadians(gpsLocation.getLatitude());
                double loc1Lng = Math.toRadians(gpsLocation.getLongitude());

                double radiusEarth = 6378.137; // earth radius in KM
                double meter = 1000D;

                // Spherical law of cosines: the central angle is multiplied by the 6378.137 km
                // radius and by 1000 to give metres. A fix 0.01 degrees of latitude north of the
                // target on the same meridian gives an angle of about 0.0001745 rad, so about 1113
                // m, which is outside a radiusMeters of 1000.
                double dist = Math.acos(
                        Math.sin(loc1Lat) * Math.sin(Math.toRadians(timeoutTask.finder.targetLatitude)) +
                                Math.cos(loc1Lat) * Math.cos(Math.toRadians(timeoutTask.finder.targetLatitude)) * Math.cos(Math.toRadians(timeoutTask.finder.targetLongitude) - loc1Lng)
                ) * radiusEarth * meter;

                // The boundary is inclusive, so a distance exactly equal to radiusMeters counts as
                // in bounds.
                if(dist <= timeoutTask.finder.radiusMeters)
                    timeoutTask.finder.callback.onLocationResult(gpsLocation, true);
                else
                    timeoutTask.finder.callback.onLocationResult(gpsLocation, false);

            } else {
                double loc1Lat = Math.toRadians(networkLocation.getLatitude());
                double loc1Lng = Math.toRadians(networkLocation.getLongitude());

                double radiusEarth = 6378.137; // earth radius in KM
                double meter = 1000D;

                double dist = Math.acos(
                        Math.sin(loc1Lat) * Math.sin(Math.toRadians(timeoutTask.finder.targetLatitude)) +
                                Math.cos(loc1Lat) * Math.cos(Math.toRadians(timeoutTask.finder.targetLatitude)) * Math.cos(Math.toRadians(timeoutTask.finder.targetLongitude) - loc1Lng)
                ) * radiusEarth * meter;

                if(dist <= timeoutTask.finder.radiusMeters)
                    timeoutTask.finder.callback.onLocationResult(networkLocation, true);
                else
                    timeoutTask.finder.callback.onLocationResult(networkLocation, false);
            }
            // Yeterince bilgi yok   !!!
        } else {

            // Ya GPS yada network lokasyonu var
            if(gpsLocation != null){

                // Reached when only the GPS fix exists; it gets the same distance test, and the
                // network-only branch below mirrors it.
                double loc1Lat = Math.toRadians(gpsLocation.getLatitude());
                double loc1Lng = Math.toRadians(gpsLocation.getLongitude());

                double radiusEarth = 6378.137; // earth radius in KM
                double meter = 1000D;

                double dist = Math.acos(
                        Math.sin(loc1Lat) * Math.sin(Math.toRadians(timeoutTask.finder.targetLatitude)) +
                                Math.cos(loc1Lat) * Math.cos(Math.toRadians(timeoutTask.finder.targetLatitude)) * Math.cos(Math.toRadians(timeoutTask.finder.targetLongitude) - loc1Lng)
                ) * radiusEarth * meter;

                if(dist <= timeoutTask.finder.radiusMeters)
                    timeoutTask.finder.callback.onLocationResult(gpsLocation, true);
                else
                    timeoutTask.finder.callback.onLocationResult(gpsLocation, false);

            } else if (networkLocation != null) {
                double loc1Lat = Math.toRadians(networkLocation.getLatitude());
                double loc1Lng = Math.toRadians(networkLocation.getLongitude());

                double radiusEarth = 6378.137; // earth radius in KM
                double meter = 1000D;

                double dist = Math.acos(
                        Math.sin(loc1Lat) * Math.sin(Math.toRadians(timeoutTask.finder.targetLatitude)) +
                                Math.cos(loc1Lat) * Math.cos(Math.toRadians(timeoutTask.finder.targetLatitude)) * Math.cos(Math.toRadians(timeoutTask.finder.targetLongitude) - loc1Lng)
                ) * radiusEarth * meter;

                if(dist <= timeoutTask.finder.radiusMeters)
                    timeoutTask.finder.callback.onLocationResult(networkLocation, true);
                else
                    timeoutTask.finder.callback.onLocationResult(networkLocation, false);
            } else {
                // Neither provider had a fix, so LocationService is asked directly; its location,
                // if any, is always reported as not in bounds because no distance is measured.
                LocationService locationService = new LocationService(timeoutTask.finder.context);
                if(locationService.requestLocation() != null)
                    timeoutTask.finder.callback.onLocationResult(locationService.requestLocation(), false);
                else
                    timeoutTask.finder.callback.onLocationResult(null, false);
            }

        }
    }
}
