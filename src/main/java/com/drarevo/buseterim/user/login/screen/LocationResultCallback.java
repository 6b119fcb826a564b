/*
 * Receives the location lookup that signup starts, copies latitude and longitude onto the fragment
 * as strings when a fix exists, then runs register.
 */
package com.drarevo.buseterim.user.login.screen;

import android.location.Location;

import com.drarevo.buseterim.utils.location.LocationCallback;

class LocationResultCallback extends LocationCallback {

    final SignupFragment fragment;

    LocationResultCallback(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(Location location, boolean inBounds) {
        if (location != null) {
            fragment.latitude = "" + location.getLatitude();
            fragment.longitude = "" + location.getLongitude();
        }
        // register runs even when the location is null or inBounds is false; the coordinates then
        // keep their earlier values, which are null unless set before.
        fragment.register();
    }
}
