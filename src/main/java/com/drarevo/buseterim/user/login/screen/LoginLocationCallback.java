/*
 * Stores the coordinates on LoginWithEmailFragment when a location arrives, then submits the
 * login. A null location leaves the fields unchanged (null unless set before), and the login still
 * proceeds.
 */
package com.drarevo.buseterim.user.login.screen;

import android.location.Location;

import com.drarevo.buseterim.utils.location.LocationCallback;

class LoginLocationCallback extends LocationCallback {
	final LoginWithEmailFragment owner;

	LoginLocationCallback(LoginWithEmailFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onLocationResult(Location location, boolean inBounds) {
		if (location != null) {
			owner.latitude = "" + location.getLatitude();
			owner.longitude = "" + location.getLongitude();
		}
		owner.submitLogin();
	}
}
