/*
 * Confirmation dialog for one incoming follow request in the adapter's list. Its answer disables
 * the row's button and posts follower_user_id with follow_state 1 for accept or 0 for decline.
 * AnswerCallback then records the result and redraws the list.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.follow.FollowConfirmDialog;
import com.drarevo.buseterim.user.profile.follow.object.Follow;

import java.util.HashMap;
import java.util.Map;

class FollowAnswerDialog extends FollowConfirmDialog {
	
	final FollowAdapter adapter;
	final View view;
	final Follow follow;
	
	FollowAnswerDialog(FollowAdapter adapter, Context context, View view, Follow f) {
		// super shows the dialog before these fields are set; onAnswer runs only on a later click,
		// when they are set.
		super(context);
		this.adapter = adapter;
		this.view = view;
		this.follow = f;
	}

	@Override
	public void onAnswer(boolean answer) {

		view.setClickable(false);
		
		// Parameters of the follow request answer

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("follower_user_id", follow.getRequest_user_id());
		params.put("follow_state", answer ? "1" : "0");

		new AnswerCallback(this, (Activity) adapter.context, answer)
				.prepare(
						adapter.context.getString(R.string.base_url) + adapter.context.getString(R.string.api_post_follow_request_answer),
						params, new HashMap<String, Object>()).send();
	}

}
