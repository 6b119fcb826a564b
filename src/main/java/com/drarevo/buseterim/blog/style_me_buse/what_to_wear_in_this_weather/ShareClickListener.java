/*
 * Handles taps on the share button by building a WeatherShareDialog from the screen name, the
 * weather description and the URL of the first photo.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.view.View;

import com.drarevo.buseterim.R;

class ShareClickListener implements View.OnClickListener {

    final WeatherFragment fragment;

    ShareClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // get(0) needs at least one photo; with an empty list it throws IndexOutOfBoundsException.
        new WeatherShareDialog(this,
                fragment.getActivity(),
                fragment.getString(R.string.ga_screen_what_to_wear_in_this_weather),
                fragment.weather.getDescription(),
                fragment.weather.getPhotos().get(0).getPhoto_url());
    }
}
