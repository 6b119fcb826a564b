/*
 * Login listener for a friend invite when a Facebook session exists but is closed.
 * ProfileFragment.inviteFriends passes it to facebookManager.login, and after a successful login
 * it opens the invite dialog with the fragment's shared facebookCallback.
 */
package com.drarevo.buseterim.user.profile;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.drarevo.buseterim.utils.DialogHelper;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Used when a session exists but is not open. onLogin sends the invite; onNotAcceptingPermissions
 * shows a permission-declined alert; onFail and onException show a generic error.
 */
class FacebookInviteCallback implements OnLoginListener {
    /**
     * The callbacks read facebookManager, facebookCallback and the activity from the fragment at
     * the moment each one fires, not when this object is built.
     */
    final ProfileFragment fragment;

    FacebookInviteCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogin() {
        // This is the same invite call that inviteFriends makes for an already open session, so
        // both paths end in the same dialog and the same result listener.
        fragment.facebookManager.invite("Arkadaşlarını Davet et", fragment.facebookCallback, "");
    }

    @Override
    public void onNotAcceptingPermissions(Permission.Type type) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(fragment.getActivity(), "İzinleri kabul etmediniz", Style.ALERT);
    }

    @Override
    public void onFail(String message) {
        DialogHelper dialogHelper = new DialogHelper();
        // The failure message is discarded. onFail and onException both show the same fixed text
        // with Style.ALERT.
        dialogHelper.showAlert(fragment.getActivity(), "Bir hata oluştu", Style.ALERT);
    }

    @Override
    public void onException(Throwable throwable) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(fragment.getActivity(), "Bir hata oluştu", Style.ALERT);
    }

    /**
     * Nothing is shown while the login is in progress.
     */
    @Override
    public void onThinking() {

    }
}
