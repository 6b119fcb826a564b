package com.drarevo.buseterim.user.profile;

import com.drarevo.buseterim.utils.DialogHelper;

import a.a.a.a.a.i;

/**
 * Used when a session exists but is not open. The no-arg handler sends the invite; the b_2 handler
 * shows a permission-declined alert; the string and throwable handlers show a generic error.
 */
class FacebookInviteCallback implements com.d.a.a.c.d_2 {
    final ProfileFragment fragment;

    FacebookInviteCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.facebookManager.a("Arkadaşlarını Davet et", fragment.facebookCallback, "");
    }

    @Override
    public void a(com.d.a.a.b_2 type) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(fragment.getActivity(), "İzinleri kabul etmediniz", i.a_3);
    }

    @Override
    public void a(String message) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(fragment.getActivity(), "Bir hata oluştu", i.a_3);
    }

    @Override
    public void a(Throwable throwable) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(fragment.getActivity(), "Bir hata oluştu", i.a_3);
    }

    @Override
    public void b() {

    }
}
