/*
 * Invite result listener that ProfileFragment holds as facebookCallback and passes to every invite
 * call. All four callbacks are empty, so a cancelled, failed or completed invite changes nothing
 * on screen.
 */
package com.drarevo.buseterim.user.profile;

import com.sromku.simple.fb.listeners.OnInviteListener;

import java.util.List;

class ProfileNoOpCallback implements OnInviteListener {
    final ProfileFragment fragment;

    ProfileNoOpCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onException(Throwable throwable) {

    }

    @Override
    public void onComplete(List<String> strings, String message) {

    }
}
