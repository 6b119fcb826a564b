/*
 * Receives the chosen location, possibly null, and whether DeliveryTask found it within the
 * radius.
 */
package com.drarevo.buseterim.utils.location;

import android.location.Location;

public abstract class LocationCallback {

	
	public abstract void onLocationResult(Location location, boolean inBounds);
	
}
