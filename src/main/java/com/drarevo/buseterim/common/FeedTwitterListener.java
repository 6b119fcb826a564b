/*
 * Twitter button handler for FeedActionDialog. It records a tracking event under the dialog's
 * label, starts the Twitter share task through the owner with the stored text and photo URL, then
 * dismisses the dialog.
 */
package com.drarevo.buseterim.common;

import android.app.Dialog;
import android.view.View;

import com.drarevo.buseterim.R;

class FeedTwitterListener implements View.OnClickListener {
    final FeedActionDialog owner;
    final String label;
    final Dialog dialog;

    FeedTwitterListener(FeedActionDialog owner, String label, Dialog dialog) {
        this.owner = owner;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.tracker.trackEvent(label, owner.context.getString(R.string.ga_btn_share_twitter));
        owner.shareToTwitter();
        dialog.dismiss();
    }
}
