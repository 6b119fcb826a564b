/*
 * On tap, creates a ShareCalendarTask using the entry's title as the share text and its photo URL
 * as the image, under the adapter's screen name. Building the task is all this listener does.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
  final CalendarAdapter adapter;
  final int position;

  ShareClickListener(CalendarAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    new ShareCalendarTask(ShareClickListener.this, adapter.context, adapter.screenName, adapter.calendars.get(position).getTitle(),
        adapter.calendars.get(position).getPhoto_url());
  }
}
