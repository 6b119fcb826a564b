/*
 * Submit handler for PasswordDialog. When validatePassword passes, it sends the field's text to
 * onPasswordSubmitted. On failure nothing is sent and the dialog stays open.
 */
package com.drarevo.buseterim.user.login.dialog;

import android.view.View;

class PasswordSubmitListener implements View.OnClickListener {
    final PasswordDialog owner;

    PasswordSubmitListener(PasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.validatePassword()) {
            owner.onPasswordSubmitted(owner.passwordField.getText().toString());
        }
    }
}
