/*
 * Name click handler that opens a profile by an id fixed when the row was bound.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.view.View;

class UserClickListener implements View.OnClickListener {
	final FollowAdapter adapter;
	final String userId;
	
	UserClickListener(FollowAdapter adapter, String userId){
		super();
		this.adapter = adapter;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View v) {
		adapter.openProfile(userId);
	}
}
