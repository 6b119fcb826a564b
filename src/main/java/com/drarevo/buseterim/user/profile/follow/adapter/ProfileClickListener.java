/*
 * Photo click handler that opens the profile of the Follow at its position. It reads getId without
 * the request-id fallback that name clicks use.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
	
	final FollowAdapter adapter;
	final int position;
	
	ProfileClickListener(FollowAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openProfile(adapter.follows.get(position).getId());
	}
}
