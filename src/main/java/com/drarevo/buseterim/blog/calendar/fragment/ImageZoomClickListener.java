/*
 * Opens ImageZoomActivity when the entry photo is tapped and passes the photo URL in the url
 * extra; calendar is read at tap time, so the URL is that of the loaded entry.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class ImageZoomClickListener implements View.OnClickListener {
	final CalendarDetailFragment fragment;
	
	ImageZoomClickListener(CalendarDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), ImageZoomActivity.class);
        i.putExtra("url", fragment.calendar.getPhoto_url());
        fragment.startActivity(i);
	}
}
