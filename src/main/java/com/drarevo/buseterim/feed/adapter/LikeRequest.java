/*
 * Sends the like toggle for one feed and, if it fails, undoes the optimistic change made by
 * likeFeed.
 */
package com.drarevo.buseterim.feed.adapter;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeRequest extends ApiRequest {

    final FeedAdapter adapter;
    final int position;

    LikeRequest(FeedAdapter adapter, Activity act, int i) {
        super(act);
        this.adapter = adapter;
        position = i;
    }

    /**
     * Nothing to do on success, since the vote was already flipped before sending.
     */
    @Override
    public void onSuccess(BaseObject res, Map<String, Object> params, Map<String, Object> extraParams, String url) {
    }

    // Request failed: revert the optimistic vote toggle
    @Override
    public void onException(String url, Map<String, Object> params) {
        adapter.toggleVote(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * An error response is rolled back like an exception: flipping the vote again restores the
     * state from before the tap, and the list redraws.
     */
    @Override
    public boolean handleError(BaseObject res, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        adapter.toggleVote(position);
        adapter.notifyDataSetChanged();
        return false;
    }
}
