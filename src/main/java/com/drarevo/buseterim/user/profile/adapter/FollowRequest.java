/*
 * Handles the server's reply to a follow-state change started from the profile header. Success,
 * error and exception each make the tapped view clickable again. A success also pushes the
 * returned follower count and follow state into the fragment, the header icon and label, and the
 * held user object.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.app.Activity;
import android.view.View;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class FollowRequest extends ApiRequest {

    final HeaderPagerAdapter adapter;
    final View view;

    FollowRequest(HeaderPagerAdapter headerpageradapter, Activity activity, View view) {
        super(activity);

        adapter = headerpageradapter;
        this.view = view;
    }

    @Override
    public boolean handleError(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String url) {

        view.setClickable(true);
        return false;
    }

    @Override
    public void onSuccess(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        view.setClickable(true);

        adapter.fragment.showFollowerCount(result.getData().get("it_follower_count").getAsInt());
        adapter.bindFollowState(result.getData().get("follow_state").getAsInt());

        // Storing the returned state on the shared user makes the next tap in followUser choose
        // the endpoint that matches this new state.
        adapter.user.setFollow_from_me_to_it(result.getData().get("follow_state").getAsInt());
    }

    @Override
    public void onException(String url, Map<String, Object> params) {
        view.setClickable(true);
    }
}
