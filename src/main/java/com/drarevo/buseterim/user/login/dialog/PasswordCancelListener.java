/*
 * Cancel handler for PasswordDialog. It dismisses the dialog without calling onPasswordSubmitted,
 * since back-press cancel is disabled.
 */
package com.drarevo.buseterim.user.login.dialog;

import android.app.Dialog;
import android.view.View;

class PasswordCancelListener implements View.OnClickListener {
    final PasswordDialog owner;
    final Dialog dialog;

    PasswordCancelListener(PasswordDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
