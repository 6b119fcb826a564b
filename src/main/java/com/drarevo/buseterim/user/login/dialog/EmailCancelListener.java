/*
 * Cancel handler for EmailDialog. It dismisses the dialog without calling onEmailSubmitted, which
 * matters because back-press cancel is disabled.
 */
package com.drarevo.buseterim.user.login.dialog;

import android.app.Dialog;
import android.view.View;

class EmailCancelListener implements View.OnClickListener {
    final EmailDialog owner;
    final Dialog dialog;

    EmailCancelListener(EmailDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
