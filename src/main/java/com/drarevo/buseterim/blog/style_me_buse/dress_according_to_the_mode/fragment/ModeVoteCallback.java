/*
 * Completion handler for the like request sent by ModeContentFragment.postLike. The like was
 * already flipped locally, so success does nothing. An exception or an error response calls
 * toggleVote again, which restores the previous vote state and count.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

/**
 * Like isteği; istek basarısız olursa begeni durumunu geri alır.
 */
class ModeVoteCallback extends ApiRequest {

    final ModeContentFragment fragment;

    ModeVoteCallback(ModeContentFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseObject response, Map<String,Object> parameters,
            Map<String,Object> extraParams, String tag) { }

    @Override
    public void onException(String tag, Map<String,Object> parameters) {
        fragment.toggleVote();
    }

    @Override
    public boolean handleError(BaseObject response, Map<String,Object> parameters,
            Map<String,Object> extraParams, String tag) {
        fragment.toggleVote();
        return false;
    }
}
