/*
 * Handles the answer to the like request that the fragment sends after it has already toggled the
 * like on screen. Success needs nothing more, while an exception or an API error toggles the state
 * again, which undoes the optimistic change.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeRequestCallback extends ApiRequest {
    final TravelNoteFragment fragment;

    LikeRequestCallback(TravelNoteFragment travelNoteFragment, Activity activity) {
        super(activity);
        this.fragment = travelNoteFragment;
    }

    @Override
    public void onSuccess(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
    }

    @Override
    public void onException(String url, Map<String, Object> params) {
        this.fragment.updateLikeState();
    }

    @Override
    public boolean handleError(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        this.fragment.updateLikeState();
        return false;
    }
}
