/*
 * Handles the reply to a follow change sent by sendFollow. On success it stores the server's
 * follow_state on the Follow and redraws the list. On an error or exception it only makes the
 * clicked view clickable again.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.app.Activity;
import android.view.View;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.profile.follow.object.Follow;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class FollowCallback extends ApiRequest {

	final FollowAdapter adapter;
	final View view;
	final Follow follow;
	
	FollowCallback(FollowAdapter adapter, Activity context, View view, Follow f) {
		super(context);
		this.adapter = adapter;
		this.view = view;
		this.follow = f;
	}

	@Override
	public void onSuccess(BaseObject result, Map<String, Object> params,
			Map<String, Object> extras, String action) {
		
		// The clicked button is hidden; the redraw shows it again if its row still has accepted
		// below 2.
		view.setVisibility(View.GONE);
		follow.setFollow_from_me_to_it(result.getData().get("follow_state").getAsInt());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onException(String action, Map<String, Object> extras) {
		view.setClickable(true);
	}

	@Override
	public boolean handleError(BaseObject result, Map<String, Object> params,
			Map<String, Object> extras, String action) {
		view.setClickable(true);
		return false;
	}

}
