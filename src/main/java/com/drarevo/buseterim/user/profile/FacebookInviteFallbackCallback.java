/*
 * Login listener that ProfileFragment.inviteFriends uses when facebookManager has no session at
 * all. It behaves like FacebookInviteCallback: after login it opens the invite dialog, and on
 * declined permissions, failure or exception it shows an alert.
 */
package com.drarevo.buseterim.user.profile;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.drarevo.buseterim.utils.DialogHelper;

import de.keyboardsurfer.android.widget.crouton.Style;

class FacebookInviteFallbackCallback implements OnLoginListener {
    final ProfileFragment fragment;

    FacebookInviteFallbackCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogin() {
        // The invite reuses the fragment's facebookCallback, which takes no action on the invite
        // result.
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
        // The login's failure message is not shown. The user sees only a fixed error text.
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
