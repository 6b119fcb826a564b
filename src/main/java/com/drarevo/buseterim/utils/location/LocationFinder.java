/*
 * Starts a time-bounded search for the device location. startLocating registers listeners on each
 * enabled provider and schedules a TimeoutTask. That task's DeliveryTask later reads the fields
 * here, removes the listeners and calls the callback. The fields are package-visible because those
 * tasks read them directly. getCityName separately reverse-geocodes a coordinate pair.
 */
package com.drarevo.buseterim.utils.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class LocationFinder {

	Context context;
	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	
	/**
	 * Target point in degrees and radius in metres that DeliveryTask compares the chosen fix
	 * against.
	 */
	double targetLatitude = 0;
	double targetLongitude = 0;
	int radiusMeters = 0;
	
	LocationManager locationManager;
	LocationCallback callback;
	LocationListener gpsListener = new GpsListener(this);
	LocationListener networkListener = new NetworkListener(this);
	
	
	Timer timer;
	
	public boolean startLocating(Context context, LocationCallback callback,
			int maxWaitTimeMillis){
		
		this.callback = callback;
		this.context = context;
		
		 if(locationManager == null)
	        	locationManager = (LocationManager) context
	                    .getSystemService(Context.LOCATION_SERVICE);
	        
	        // A failing provider check leaves its flag false, so that provider is treated as
	        // unavailable.
	        try{
	        	this.gpsEnabled = locationManager
	                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
	        } catch(Exception e){
	        	
	        }
	        
	        
	        try{
	        	this.networkEnabled = locationManager
	                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	        } catch(Exception e){
	        	
	        }
	        
	        // Hiçbir provider kullanılabilir değil. Lokasyon belirlenemez
	        if (!gpsEnabled && !networkEnabled) {
	           return false;
	        } else {
	        	// Zero minimum time and distance ask for every update; only the timeout decides
	        	// when locating ends.
	        	if (gpsEnabled)
	        	    	locationManager.requestLocationUpdates(
	                        LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
	        	if(networkEnabled)
	                    locationManager.requestLocationUpdates(
	                            LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
	                    
	        	// Returns true once the timeout is scheduled; the callback fires only after
	        	// maxWaitTimeMillis, not from this method.
	        	timer = new Timer();
	        	timer.schedule(new TimeoutTask(this), maxWaitTimeMillis);
	        	return true;
	        }
	}
	
	/**
	 * Coordinates arrive as strings and are parsed here. A parse or geocoder failure, or an empty
	 * result, gives an empty string.
	 */
	public String getCityName(Context context, String latitude, String longitude){
		
		Geocoder gcd = new Geocoder(context, Locale.ENGLISH);
		List<Address> addresses;
		
		try {
			addresses = gcd.getFromLocation(Double.parseDouble(latitude),
					Double.parseDouble(longitude), 1);
			if(addresses.size() > 0)
				return addresses.get(0).getLocality();
		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return "";
	}
}
