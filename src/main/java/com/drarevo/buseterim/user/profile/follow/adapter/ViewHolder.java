/*
 * Caches a row's photo, button, name container and text views, so recycled rows skip findViewById
 * lookups.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	
	final FollowAdapter adapter;
	
	ViewHolder(FollowAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView photo;
	public ImageView followButton;
	public LinearLayout nameContainer;
	TextView username, name;
	
}
