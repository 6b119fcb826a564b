/*
 * Cancel button handler for FeedActionDialog. It dismisses the dialog without tracking or sharing,
 * which matters because that dialog ignores the back key.
 */
package com.drarevo.buseterim.common;

import android.app.Dialog;
import android.view.View;

class FeedCancelListener implements View.OnClickListener {
    final FeedActionDialog owner;
    final Dialog dialog;

    FeedCancelListener(FeedActionDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
