/*
 * Cancel button handler for ShareDialog. It dismisses the dialog without tracking or sharing,
 * which matters because that dialog ignores the back key.
 */
package com.drarevo.buseterim.common;

import android.app.Dialog;
import android.view.View;

class ShareCancelListener implements View.OnClickListener {
    final ShareDialog owner;
    final Dialog dialog;

    ShareCancelListener(ShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
