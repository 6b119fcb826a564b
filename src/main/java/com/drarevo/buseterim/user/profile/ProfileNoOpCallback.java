package com.drarevo.buseterim.user.profile;

import java.util.List;

/**
 * Passed with every invite. All outcomes are ignored, so a sent or failed invite shows no message.
 */
class ProfileNoOpCallback implements com.d.a.a.c.c_2 {
    final ProfileFragment fragment;

    ProfileNoOpCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(String message) {

    }

    @Override
    public void a(Throwable throwable) {

    }

    @Override
    public void a(List<String> strings, String message) {

    }
}
