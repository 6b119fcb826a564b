/*
 * Opens LikeListActivity for the shown entry when the like area is tapped, after logging an
 * analytics event; as for the comment screens, the entry id goes in the calendar_id extra.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListClickListener implements View.OnClickListener {
	final CalendarDetailFragment fragment;
	
	LikeListClickListener(CalendarDetailFragment fragment) {
		this.fragment = fragment;
	}	
	
	@Override
	public void onClick(View v) {
		fragment.tracker.trackEvent(fragment.getString(R.string.ga_screen_fashion_calendar_content),
				fragment.getString(R.string.ga_like_list));
		Intent i = new Intent(fragment.getActivity(), LikeListActivity.class);
		i.putExtra("calendar_id", fragment.calendar.getId());
		fragment.startActivity(i);
	}
}
