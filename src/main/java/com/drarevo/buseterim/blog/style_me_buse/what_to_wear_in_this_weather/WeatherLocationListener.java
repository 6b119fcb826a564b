/*
 * Receives the result of the location lookup started in fetchLocation, or a direct call with null
 * when lookup could not start. It always closes the loading dialog first. It then reverse-geocodes
 * the position into cityTown and district and asks the fragment for weather. A null location or
 * any exception from the geocoder is treated as failure: the screen is popped from its
 * BackStackFragment host and a location alert is shown.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.location.LocationCallback;
import com.drarevo.buseterim.utils.ui.LoadingDialog;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;
import java.util.Locale;

class WeatherLocationListener  extends LocationCallback {

    final WeatherFragment fragment;
    final LoadingDialog progressDialog;

    WeatherLocationListener(WeatherFragment fragment,LoadingDialog progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
}
    @Override
    public void onLocationResult(Location location, boolean foundFromLastLocation) {
        progressDialog.dismiss();
        double latitude =0;
        double longitude =0;
        boolean wasSuccessful = false;
        if(location != null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Geocoder gcd = new Geocoder(fragment.getActivity(), Locale.getDefault());
            List<Address> addresses;
            try {
                addresses = gcd.getFromLocation(latitude, longitude, 1);
                // An empty address list still counts as success; the place fields keep their
                // previous values and the request goes ahead.
                if (addresses .size() > 0) {
                    fragment.cityTown =addresses.get(0).getLocality();
                    fragment.district = addresses.get(0).getSubAdminArea();
                }
                wasSuccessful = true;
            }catch(Exception e){
                // geocoding failed; reported below as a location error
            }
        }
        if(wasSuccessful){
            // Coordinates are turned into strings by concatenation, so 41.0 becomes "41.0".
            fragment.requestWeather(latitude + "", longitude + "");
        }else{
            if(fragment.getParentFragment() instanceof BackStackFragment) ((BackStackFragment)fragment.getParentFragment()).popBackStack();
            new DialogHelper().showAlert(fragment.getActivity(),fragment.getString(R.string.alert_location), Style.ALERT);
        }
    }
}
