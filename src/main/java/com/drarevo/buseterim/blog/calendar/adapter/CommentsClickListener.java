/*
 * Handles taps on a row's comments area with the same steps as the comment button: an analytics
 * event labelled ga_like_list, then CommentActivity started with the entry's id under the
 * calendar_id key.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentsClickListener implements View.OnClickListener {
  final CalendarAdapter adapter;
  final int position;

  CommentsClickListener(CalendarAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like_list));
    Intent intent = new Intent(adapter.context, CommentActivity.class);
    intent.putExtra(adapter.calendarIdKey, adapter.calendars.get(position).getId());
    adapter.context.startActivity(intent);
  }
}
