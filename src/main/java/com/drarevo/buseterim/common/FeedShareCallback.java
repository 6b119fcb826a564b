/*
 * Receives the outcome of a Facebook publish started by FeedActionDialog and reports it as an
 * alert on the owner's context. Success shows a fixed confirmation text. Failure and exception
 * both show one fixed failure text.
 */
package com.drarevo.buseterim.common;

import android.app.Activity;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import com.sromku.simple.fb.listeners.OnPublishListener;

import de.keyboardsurfer.android.widget.crouton.Style;

class FeedShareCallback extends OnPublishListener {
    final FeedActionDialog owner;

    FeedShareCallback(FeedActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String postId) {
        // The post id is not shown, only a fixed success message.
        showSuccessMessage(postId);
    }

    @Override
    public void onFail(String reason) {
        // The failure reason is not displayed. The context is cast to Activity for DialogHelper,
        // so the dialog must have been built from an Activity.
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(
                (Activity) owner.context,
                owner.context.getString(R.string.fb_share_fail),
                Style.ALERT
        );
    }

    @Override
    public void onException(Throwable throwable) {
        // The throwable is neither shown nor logged here, and the user sees the same text as for
        // onFail.
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(
                (Activity) owner.context,
                owner.context.getString(R.string.fb_share_fail),
                Style.ALERT
        );
    }

    /**
     * Uses Style.CONFIRM, while both failure paths use Style.ALERT, so the two outcomes look
     * different on screen.
     */
    public void showSuccessMessage(String postId) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(
                (Activity) owner.context,
                owner.context.getString(R.string.fb_share_success),
                Style.CONFIRM
        );
    }
}
