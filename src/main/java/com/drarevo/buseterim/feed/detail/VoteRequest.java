/*
 * Sends the like request for FeedDetailFragment. A success needs no work, because the fragment
 * already toggled the vote before sending. On an exception or a reported error the vote is toggled
 * again, which undoes that earlier change.
 */
package com.drarevo.buseterim.feed.detail;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class VoteRequest extends ApiRequest {
    final FeedDetailFragment owner;

    VoteRequest(FeedDetailFragment owner, Activity context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseObject input, Map<String, Object> inputParamsUsed, Map<String, Object> queryParamsUsed, String url) {

    }

    @Override
    public void onException(String url, Map<String, Object> inputParamsUsed) {
        owner.toggleVote();
    }

    @Override
    public boolean handleError(BaseObject object, Map<String, Object> inputParamsUsed, Map<String, Object> queryParamsUsed, String url) {
        owner.toggleVote();
        // False is handed back to ApiRequest once the vote has been restored.
        return false;
    }
}
