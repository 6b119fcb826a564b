/*
 * Opens CommentActivity for the shown entry when the comment button is tapped, after logging an
 * analytics event under the detail screen name. The entry id goes in the calendar_id extra;
 * bindViews attaches this listener only once calendar is loaded.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentButtonClickListener implements View.OnClickListener {
	final CalendarDetailFragment fragment;
	
	CommentButtonClickListener(CalendarDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.tracker.trackEvent(fragment.getString(R.string.ga_screen_fashion_calendar_content),
				fragment.getString(R.string.ga_like_list));
		Intent i = new Intent(fragment.getActivity(), CommentActivity.class);
		i.putExtra("calendar_id", fragment.calendar.getId());
		fragment.startActivity(i);
	}
}
