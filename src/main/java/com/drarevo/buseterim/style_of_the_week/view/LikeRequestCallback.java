/*
 * Receives the result of the like request that sendLike sends. Since sendLike flips the vote
 * before sending, success needs no action, while a server-reported error or an exception calls
 * toggleVote again to undo the local change.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeRequestCallback extends ApiRequest {
    final StyleWeekDetailFragment detail;
    LikeRequestCallback(StyleWeekDetailFragment detail, Activity activity){
        super(activity);
        this.detail = detail;
    }

    @Override
    public void onSuccess(BaseObject object, Map<String, Object> params, Map<String, Object> extraParams, String tag) {
    }

    @Override
    public boolean handleError(BaseObject object, Map<String, Object> params, Map<String, Object> extraParams, String tag) {
        detail.toggleVote();
        return false;
    }

    @Override
    public void onException(String tag, Map<String, Object> params) {
        detail.toggleVote();
    }
}
