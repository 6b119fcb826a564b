/*
 * Opens CommentActivity for the entry at the captured position, passing its id under the adapter's
 * calendar_id key, after logging an analytics event with the ga_like_list label.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentButtonClickListener implements View.OnClickListener {
  final CalendarAdapter adapter;
  final int position;

  CommentButtonClickListener(CalendarAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like_list));
    Intent intent = new Intent(adapter.context, CommentActivity.class);
    // The id is read at click time, so it belongs to whatever entry sits at this position in the
    // list then.
    intent.putExtra(adapter.calendarIdKey, adapter.calendars.get(position).getId());
    adapter.context.startActivity(intent);
  }
}
