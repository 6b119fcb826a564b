package com.drarevo.buseterim.user.profile;

/**
 * Every outcome of the sign-out call is ignored. It only keeps a reference to the dialog listener.
 */
class LogoutCallback implements com.d.a.a.c.e {
    final LogoutDialogListener parent;

    LogoutCallback(LogoutDialogListener parent) {
        this.parent = parent;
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
    public void b() {

    }
}
