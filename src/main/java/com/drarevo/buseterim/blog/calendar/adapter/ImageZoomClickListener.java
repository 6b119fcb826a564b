/*
 * Opens ImageZoomActivity for a tapped row photo, passing the photo URL of the entry at the
 * captured position as the "url" extra.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class ImageZoomClickListener implements View.OnClickListener {

    final CalendarAdapter adapter;
    final int position;

    ImageZoomClickListener(CalendarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImageZoomActivity.class);
        // The URL is looked up from the adapter's list at click time, not stored when the listener
        // is made.
        intent.putExtra("url", adapter.calendars.get(position).getPhoto_url());
        adapter.context.startActivity(intent);
    }
}
