/*
 * Handles the report-or-delete button of FeedActionDialog. It records a tracking event, then
 * passes the post id captured at construction to deleteOrReportFeed, which chooses between delete
 * and report by the owner check. It then dismisses the dialog; any success message comes from
 * FeedRequestCallback.
 */
package com.drarevo.buseterim.common;

import android.app.Dialog;
import android.view.View;

import com.drarevo.buseterim.R;

class FeedReportListener implements View.OnClickListener {
    final FeedActionDialog owner;
    final String label;
    final String postId;
    final Dialog dialog;

    FeedReportListener(FeedActionDialog owner, String label, String postId, Dialog dialog) {
        this.owner = owner;
        this.label = label;
        this.postId = postId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.tracker.trackEvent(label, owner.context.getString(R.string.ga_btn_share_report));
        owner.deleteOrReportFeed(postId);
        dialog.dismiss();
    }
}
