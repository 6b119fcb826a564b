/*
 * Logs a like event under the detail screen name, then passes the tap to onLikeClicked, which
 * flips the vote locally and sends the like request.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener {
	final CalendarDetailFragment fragment;
	
	LikeClickListener(CalendarDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.tracker.trackEvent(fragment.getString(R.string.ga_screen_fashion_calendar_content),
				fragment.getString(R.string.ga_like));
		fragment.onLikeClicked();
	}
}
