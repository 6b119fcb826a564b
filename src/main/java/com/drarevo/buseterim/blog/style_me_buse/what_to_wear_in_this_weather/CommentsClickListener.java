/*
 * Handles taps on the comment count row in the same way as CommentButtonClickListener: it logs the
 * same event and opens CommentActivity with the loaded weather's id under "weather_id".
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentsClickListener implements View.OnClickListener{

    final WeatherFragment fragment;

    CommentsClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tracker.trackEvent(fragment.getString(R.string.ga_screen_what_to_wear_in_this_weather),
                fragment.getString(R.string.ga_like_list));
        Intent intent = new Intent(fragment.getActivity(), CommentActivity.class);
        // This needs a loaded weather; populateViews attaches the listener only after onResponse
        // has parsed one.
        intent.putExtra("weather_id", fragment.weather.getId());
        fragment.startActivity(intent);
    }
}
