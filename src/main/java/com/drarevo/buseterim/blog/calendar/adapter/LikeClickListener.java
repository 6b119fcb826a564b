/*
 * Handles the like button: logs a ga_like analytics event, then calls likeItem, which flips the
 * vote locally and sends the like request.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener {
  final CalendarAdapter adapter;
  final int position;

  LikeClickListener(CalendarAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like));
    adapter.likeItem(position);
  }
}
