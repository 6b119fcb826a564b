/*
 * Adapts ApiRequest callbacks to a BaseFragment. Success, exception and error callbacks are passed
 * unchanged to the owner's onResponse, onFailure and interceptResponse, so fragments react to
 * requests from BaseFragment.sendRequest without subclassing ApiRequest.
 */
package com.drarevo.buseterim.base;

import android.app.Activity;

import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class FragmentCallbacks extends ApiRequest {

    final BaseFragment owner;

    FragmentCallbacks(BaseFragment owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseObject baseObject, Map<String, Object> params, Map<String, Object> urlParams, String action) {
        owner.onResponse(baseObject, params, urlParams, action);
    }

    @Override
    public void onException(String action, Map<String, Object> urlParams) {
        owner.onFailure(action, urlParams);
    }

    @Override
    public boolean handleError(BaseObject baseObject, Map<String, Object> params, Map<String, Object> urlParams, String action) {
        // BaseFragment's default answer is false, which reports the error as not intercepted.
        return owner.interceptResponse(baseObject, params, urlParams, action);
    }

}
