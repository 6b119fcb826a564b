/*
 * Logout listener passed to facebookManager.logout by LogoutDialogListener. All four callbacks are
 * empty, so the Facebook logout result, including a failure, triggers no further action.
 */
package com.drarevo.buseterim.user.profile;

import com.sromku.simple.fb.listeners.OnLogoutListener;

class LogoutCallback implements OnLogoutListener {
    final LogoutDialogListener parent;

    LogoutCallback(LogoutDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onException(Throwable throwable) {

    }

    @Override
    public void onThinking() {

    }
}
