/*
 * Builds and shows a share sheet for newly created feed content, with Twitter, Facebook and
 * Instagram icons and a cancel button. The constructor stores the text and photo URL, logs a share
 * event, gets the SimpleFacebook instance and wires each icon to a listener that calls back into
 * shareToTwitter, shareToFacebook or shareToInstagram. Those methods reuse the stored text and
 * URL, so every channel shares the same content. The class is abstract without abstract methods,
 * so callers create it through a subclass, for example an empty anonymous one.
 */
package com.drarevo.buseterim.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.share.InstagramShareTask;
import com.drarevo.buseterim.share.TwitterShareTask;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

public abstract class CreateFeedShareDialog {
    Context context;
    private String shareText;
    private String photoUrl;
    private Typeface typeface;
    AnalyticsTracker tracker;
    private SimpleFacebook facebookShare;

    public CreateFeedShareDialog(Context context, final String label, String shareText, String photoUrl) {
        this.context = context;
        this.shareText = shareText;
        this.photoUrl = photoUrl;
        // Typeface.createFromAsset throws if the font asset named by R.string.font is missing.
        typeface = Typeface.createFromAsset(this.context.getAssets(),
                this.context.getString(R.string.font));
        tracker = new AnalyticsTracker(context);
        tracker.trackEvent(label, this.context.getString(R.string.ga_share));
        // The context must be an Activity; this cast and the casts in CreateFeedShareCallback fail
        // otherwise.
        facebookShare = SimpleFacebook.getInstance((Activity) this.context);

        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_create_feed);
        // This dialog is cancelable, so the back key closes it as well as the cancel button.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window attributes are changed in place before show, so the dialog appears at the top
        // of the screen, centered horizontally.
        dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        ImageView ivTw = (ImageView) dialog.findViewById(R.id.tw);
        ImageView ivFb = (ImageView) dialog.findViewById(R.id.fb);
        ImageView ivIg = (ImageView) dialog.findViewById(R.id.ig);

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        // The icon listeners do not dismiss the dialog, so several channels can be used in a row;
        // only cancel or back closes it.
        ivFb.setOnClickListener(new CreateFeedFacebookListener(this, label));
        ivTw.setOnClickListener(new CreateFeedTwitterListener(this, label));
        ivIg.setOnClickListener(new CreateFeedInstagramListener(this, label));
        btnCancel.setOnClickListener(new CreateFeedCancelListener(this, dialog));

        dialog.show();
    }

    public void shareToTwitter() {
        // The share text goes to the task's constructor and the photo URL to execute.
        new TwitterShareTask(context, shareText).execute(photoUrl);
    }

    public void shareToFacebook() {
        Feed content = new Feed.Builder()
                .setDescription(shareText)
                .setPicture(photoUrl)
                .setLink(context.getString(R.string.fb_share_url))
                .build();
        // The result arrives later in CreateFeedShareCallback, not as a return value.
        facebookShare.publish(content, new CreateFeedShareCallback(this));
    }

    public void shareToInstagram() {
        new InstagramShareTask(context, shareText).execute(photoUrl);
    }
}
