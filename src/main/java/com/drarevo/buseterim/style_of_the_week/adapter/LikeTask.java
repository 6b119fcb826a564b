/*
 * Carries the like request sent by StyleWeekAdapter.onLikeClicked, which has already flipped the
 * vote flag and count before sending. Success leaves that change in place. An exception or an
 * error response calls toggleVote again and redraws the list to undo it.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeTask  extends ApiRequest {

    final StyleWeekAdapter adapter;
    final int position;

    LikeTask(StyleWeekAdapter adapter, Activity activity, int position) {
        super(activity);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseObject data, Map<String, Object> params, Map<String, Object> extraParams, String url) {}

    @Override
    public void onException(String error, Map<String, Object> params) {
        // Toggling twice restores both values. For example, an unliked item with count 5 becomes
        // liked with 6 at the tap, then goes back to unliked with 5 here.
        adapter.toggleVote(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleError(BaseObject data, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        adapter.toggleVote(position);
        adapter.notifyDataSetChanged();
        return false;
    }
}
