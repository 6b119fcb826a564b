/*
 * Opens LikeListActivity from a row's like area. It passes the entry id under the adapter's
 * calendar_id key after logging a ga_like_list analytics event, the same label the comment
 * listeners use.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListClickListener implements View.OnClickListener {
  final CalendarAdapter adapter;
  final int position;

  LikeListClickListener(CalendarAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like_list));
    Intent intent = new Intent(adapter.context, LikeListActivity.class);
    intent.putExtra(adapter.calendarIdKey, adapter.calendars.get(position).getId());
    adapter.context.startActivity(intent);
  }
}
