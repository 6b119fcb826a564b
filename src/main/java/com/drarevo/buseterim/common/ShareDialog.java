/*
 * Builds and shows a non-cancelable share sheet with Twitter, Facebook, Instagram and cancel
 * buttons. The constructor stores the text and photo URL, logs a share event, gets the
 * SimpleFacebook instance and wires each button to a listener that calls back into shareToTwitter,
 * shareToFacebook or shareToInstagram. Every button listener dismisses the dialog after acting.
 * The share methods reuse the stored text and URL, so every channel shares the same content. The
 * class is abstract without abstract methods, so callers create it through a subclass.
 */
package com.drarevo.buseterim.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.share.InstagramShareTask;
import com.drarevo.buseterim.share.TwitterShareTask;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

/**
 * Share Dialog.
 */
public abstract class ShareDialog {

    Context context;
    private String shareText;
    private String photoUrl;
    private Typeface typeface;
    AnalyticsTracker tracker;
    private SimpleFacebook facebookShare;

    public ShareDialog(Context context, final String label, String shareText, String photoUrl) {

        this.context = context;
        this.shareText = shareText;
        this.photoUrl = photoUrl;
        // Typeface.createFromAsset throws if the font asset named by R.string.font is missing; the
        // face is applied to the title and the three share buttons.
        typeface = Typeface.createFromAsset(this.context.getAssets(),
                this.context.getString(R.string.font));
        tracker = new AnalyticsTracker(context);
        tracker.trackEvent(label, this.context.getString(R.string.ga_share));
        // The context must be an Activity; this cast and the casts in ShareCallback fail
        // otherwise.
        facebookShare = SimpleFacebook.getInstance((Activity) this.context);

        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        // Back does not close the dialog. It closes only through its buttons, each of which
        // dismisses it after acting.
        dialog.setCancelable(false);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
        tvTitle.setText(this.context.getString(R.string.title_share));
        tvTitle.setTypeface(typeface);

        Button btnTw = (Button) dialog.findViewById(R.id.btn_tw);
        Button btnFb = (Button) dialog.findViewById(R.id.btn_fb);
        Button btnInstagram = (Button) dialog.findViewById(R.id.btn_instagram);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnTw.setTypeface(typeface);
        btnFb.setTypeface(typeface);
        btnInstagram.setTypeface(typeface);

        btnFb.setOnClickListener(new ShareFacebookListener(this, label, dialog));
        btnTw.setOnClickListener(new ShareTwitterListener(this, label, dialog));
        btnInstagram.setOnClickListener(new ShareInstagramListener(this, label, dialog));
        btnCancel.setOnClickListener(new ShareCancelListener(this, dialog));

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
        // The result arrives later in ShareCallback, usually after the listener has already
        // dismissed the dialog.
        facebookShare.publish(content, new ShareCallback(this));
    }

    public void shareToInstagram() {
        new InstagramShareTask(context, shareText).execute(photoUrl);
    }
}
