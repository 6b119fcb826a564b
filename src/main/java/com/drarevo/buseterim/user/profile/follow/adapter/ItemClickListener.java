/*
 * Follow button click handler for one row position. In mode 3 it opens the answer dialog;
 * otherwise it sends a follow change. Both act on that position's Follow.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final FollowAdapter adapter;
	final int position;
	
	ItemClickListener(FollowAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Mode 3 lists incoming follow requests
		if (adapter.mode == 3) {
			adapter.showAnswerDialog(v, adapter.follows.get(position));
		} else {
			adapter.sendFollow(v, adapter.follows.get(position));
		}
	}
}
