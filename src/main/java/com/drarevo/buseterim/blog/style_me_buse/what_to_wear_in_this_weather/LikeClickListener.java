/*
 * Handles taps on the like button by logging a like event and calling likeWeather. likeWeather
 * flips the like state on screen at once and then posts it to the server.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener {

    final WeatherFragment fragment;

    LikeClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tracker.trackEvent(fragment.getString(R.string.ga_screen_what_to_wear_in_this_weather),
                fragment.getString(R.string.ga_like));
        fragment.likeWeather();
    }
}
