/*
 * Handles taps on the like count row. It logs an event and opens LikeListActivity, passing the
 * loaded weather's id as "weather_id". Like the other listeners, it depends on fragment.weather
 * being set.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListClickListener implements View.OnClickListener {

    final WeatherFragment fragment;

    LikeListClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tracker.trackEvent(fragment.getString(R.string.ga_screen_what_to_wear_in_this_weather),
                fragment.getString(R.string.ga_like_list));
        Intent intent = new Intent(fragment.getActivity(), LikeListActivity.class);
        intent.putExtra("weather_id", fragment.weather.getId());
        fragment.startActivity(intent);
    }
}
