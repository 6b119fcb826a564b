/*
 * Receives the result of a like request started by CalendarAdapter.likeItem, which has already
 * toggled the vote locally. Success keeps that state; an exception or an error response toggles it
 * back and redraws the list.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeRequestCallback extends ApiRequest {
  final CalendarAdapter adapter;
  final int position;

  LikeRequestCallback(CalendarAdapter adapter, Activity activity, int position) {
    super(activity);
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onSuccess(BaseObject baseObject, Map<String, Object> params, Map<String, Object> urlParams, String action) {
  }

  // Revert the optimistic vote toggle when the request fails
  @Override
  public void onException(String action, Map<String, Object> urlParams) {
    adapter.toggleVote(position);
    adapter.notifyDataSetChanged();
  }

  @Override
  public boolean handleError(BaseObject baseObject, Map<String, Object> params, Map<String, Object> urlParams, String action) {
    // A second toggle restores both the vote flag and the count, because toggleVote is its own
    // inverse.
    adapter.toggleVote(position);
    adapter.notifyDataSetChanged();
    // Returning false reports the error as not intercepted.
    return false;
  }
}
