/*
 * Cancel button handler for CreateFeedShareDialog. A tap dismisses the dialog passed in, with no
 * tracking event and no share.
 */
package com.drarevo.buseterim.common;

import android.app.Dialog;
import android.view.View;

class CreateFeedCancelListener implements View.OnClickListener {
    final CreateFeedShareDialog owner;
    final Dialog dialog;

    CreateFeedCancelListener(CreateFeedShareDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
