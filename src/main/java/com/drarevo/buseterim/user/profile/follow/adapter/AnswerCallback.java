/*
 * Handles the server reply to a follow request answer. It makes the row's button clickable again
 * in every outcome; on success it also records the answer on the Follow and refreshes the list.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class AnswerCallback extends ApiRequest {

	final FollowAnswerDialog answerDialog;
	final boolean accepted;
	
	AnswerCallback(FollowAnswerDialog answerDialog, Activity context, boolean accepted) {
		super(context);
		this.answerDialog = answerDialog;
		this.accepted = accepted;
	}

	@Override
	public void onSuccess(BaseObject result, Map<String, Object> params,
			Map<String, Object> extras, String action) {
		
		answerDialog.view.setClickable(true);
		// An accept is stored as 2 and a decline as 3; for these values getView hides the button
		// and shows the matching status text.
		answerDialog.follow.setAccepted(accepted ? 2 : 3);
		answerDialog.adapter.notifyDataSetChanged();
	}

	@Override
	public void onException(String action, Map<String, Object> extras) {
		answerDialog.view.setClickable(true);
	}

	@Override
	public boolean handleError(BaseObject result, Map<String, Object> params,
			Map<String, Object> extras, String action) {
		
		answerDialog.view.setClickable(true);
		return false;
	}
}
