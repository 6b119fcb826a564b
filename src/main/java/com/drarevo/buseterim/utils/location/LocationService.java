/*
 * Performs a one-shot location lookup from the providers' cached fixes. The constructor already
 * runs it once, and requestLocation can be called again to repeat it. Though a Service, it is
 * built directly with a Context and refuses binding. DeliveryTask uses it as a fallback when the
 * finder's providers gave no fix.
 */
package com.drarevo.buseterim.utils.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public class LocationService extends Service implements LocationListener{
	 
    private final Context context;
 
    boolean gpsEnabled = false;
 
    boolean networkEnabled = false;
 
    boolean providerAvailable = false;
 
    /**
     * Holds the result of the latest lookup and is reset to null at the start of each one.
     */
    Location lastLocation;
 
    /**
     * latitude and longitude are copied from each fix found but never cleared, so after a lookup
     * with no fix they keep earlier values.
     */
    double latitude;
 
    double longitude;
 
    protected LocationManager locationManager;
 
    public LocationService(Context context) {
        this.context = context;
    	this.requestLocation();
    }
 
    public Location requestLocation() {
    	 
        // Cleared first so that a lookup finding nothing returns null rather than an older fix.
        lastLocation = null;
        try {
            locationManager = (LocationManager) context
                    .getSystemService(Service.LOCATION_SERVICE);
 
            // getting GPS status
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
 
            // getting network status
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
 
            // With neither provider enabled, nothing is registered and the result stays null.
            if (!gpsEnabled && !networkEnabled) {
                // no provider is enabled
            } else {
                // Set once any provider is enabled and not cleared by later lookups.
                this.providerAvailable = true;
                if (networkEnabled) {
                    
                    // This registers itself for updates every 60 s or 10 m until the lookup ends.
                    // The callbacks below are empty, so results come only from getLastKnownLocation.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // GPS is consulted only when the network provider gave no cached fix, so a
                    // network fix wins whenever one is present.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
                // Unregistering ends the lookup; it runs only when a provider was enabled,
                // matching the registrations above.
                locationManager.removeUpdates(this);
            }
 
        } catch (Exception ex) {
        	// Any exception, such as a missing location permission, is only printed. The fix found
        	// so far in this lookup, or null, is returned.
        	ex.printStackTrace();
        }
 
        return lastLocation;
    }
 
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
 
	@Override
	public void onLocationChanged(Location location) {
		
	}
	
	@Override
	public void onProviderDisabled(String provider) {
			
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
		
	}
	

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

		
	}
}
