/*
 * Handles the reply to the like request sent by onLikeClicked. The vote is flipped locally before
 * sending, so success needs no action, while an exception or a server error calls toggleLike again
 * to restore the vote and count.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeRequestCallback extends ApiRequest {
	final CalendarDetailFragment fragment;
	
	LikeRequestCallback(CalendarDetailFragment fragment, Activity context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseObject baseObject,
			Map<String, Object> params, Map<String, Object> extraParams,
			String apiName) {}

	@Override
	public void onException(String apiName, Map<String, Object> params) {
		fragment.toggleLike();
	}

	@Override
	public boolean handleError(BaseObject baseObject,
			Map<String, Object> params, Map<String, Object> extraParams,
			String apiName) {
		fragment.toggleLike();
		return false;
	}
}
