/*
 * Receives the answer to the like request that likeWeather sends after it has already flipped the
 * like state. On a network exception or a server error it calls toggleLike again, which undoes the
 * flip. The count and button then return to what they showed before the tap.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeRequestCallback extends ApiRequest{

    final WeatherFragment fragment;

    LikeRequestCallback(WeatherFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onException(String url, Map<String, Object> params) {
        fragment.toggleLike();
    }

    @Override
    public void onSuccess(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String url) {

    }
    @Override
    public boolean handleError(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        fragment.toggleLike();
        return false;
    }
}
