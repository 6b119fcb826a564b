/*
 * On a tap, builds a ShareTask from the current activity, the detail screen's analytics name, the
 * entry title as content and the entry's photo URL.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.view.View;

import com.drarevo.buseterim.R;

class ShareClickListener implements View.OnClickListener {
	final CalendarDetailFragment fragment;
	
	ShareClickListener(CalendarDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		new ShareTask(this, fragment.getActivity(), fragment.getString(R.string.ga_screen_fashion_calendar_content),
				fragment.calendar.getTitle(), fragment.calendar.getPhoto_url());
	}
}
