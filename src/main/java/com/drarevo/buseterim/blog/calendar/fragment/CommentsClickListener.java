/*
 * Opens CommentActivity for the shown entry when the comments area is tapped. It does exactly what
 * CommentButtonClickListener does: it logs an analytics event, then passes the entry id as the
 * calendar_id extra.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentsClickListener implements View.OnClickListener {
	final CalendarDetailFragment fragment;
	
	CommentsClickListener(CalendarDetailFragment fragment) {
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
