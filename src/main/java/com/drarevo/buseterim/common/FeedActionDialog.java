/*
 * Shows a non-cancelable action sheet for an existing feed post, with report-or-delete, Twitter,
 * Facebook, Instagram and cancel buttons. The first button's text and its server call both depend
 * on whether the logged-in user's id from UserData equals ownerId. Each button listener dismisses
 * the dialog after it acts. The share methods reuse the stored text and photo URL.
 * deleteOrReportFeed posts the post id through FeedRequestCallback, which shows the server's
 * message. The class is abstract without abstract methods, so it is used through a subclass.
 */
package com.drarevo.buseterim.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.share.InstagramShareTask;
import com.drarevo.buseterim.share.TwitterShareTask;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

import java.util.HashMap;
import java.util.Map;

public abstract class FeedActionDialog {
    Context context;
    private String ownerId;
    private String shareText;
    private String photoUrl;
    private UserData userData;
    private Typeface typeface;
    AnalyticsTracker tracker;
    private SimpleFacebook facebookShare;

    public FeedActionDialog(Context context, final String label, String ownerId, final String postId, String shareText, String photoUrl) {
        this.context = context;
        this.ownerId = ownerId;
        this.shareText = shareText;
        this.photoUrl = photoUrl;
        // The user id read here is compared with ownerId twice, once for the button text and again
        // in deleteOrReportFeed.
        this.userData = new UserData(this.context);
        typeface = Typeface.createFromAsset(this.context.getAssets(),
                this.context.getString(R.string.font));
        tracker = new AnalyticsTracker(context);
        tracker.trackEvent(label, this.context.getString(R.string.ga_share));
        Log.d("user_id1", this.userData.getUserId() + ":" + ownerId);
        // The context must be an Activity; this cast and the casts in the callbacks fail
        // otherwise.
        facebookShare = SimpleFacebook.getInstance((Activity) this.context);

        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_feed);
        // Back does not close the dialog. It closes only through its buttons, each of which
        // dismisses it after acting.
        dialog.setCancelable(false);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
        tvTitle.setText(this.context.getString(R.string.title_share));
        tvTitle.setTypeface(typeface);

        Button btnReport = (Button) dialog.findViewById(R.id.btn_report);
        Button btnTw = (Button) dialog.findViewById(R.id.btn_tw);
        Button btnFb = (Button) dialog.findViewById(R.id.btn_fb);
        Button btnInstagram = (Button) dialog.findViewById(R.id.btn_instagram);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnReport.setTypeface(typeface);
        // Example: a user id of "42" with ownerId "42" gives the delete_feed text, and ownerId "7"
        // gives report. equals is called on the user id, so that id must not be null.
        btnReport.setText(
                this.userData.getUserId().equals(ownerId) ?
                        this.context.getString(R.string.delete_feed) :
                        this.context.getString(R.string.report)
        );

        btnTw.setTypeface(typeface);
        btnFb.setTypeface(typeface);
        btnInstagram.setTypeface(typeface);

        btnReport.setOnClickListener(new FeedReportListener(this, label, postId, dialog));
        btnFb.setOnClickListener(new FeedFacebookListener(this, label, dialog));
        btnTw.setOnClickListener(new FeedTwitterListener(this, label, dialog));
        btnInstagram.setOnClickListener(new FeedInstagramListener(this, label, dialog));
        btnCancel.setOnClickListener(new FeedCancelListener(this, dialog));

        dialog.show();
    }

    /**
     * Called from FeedReportListener and final, so subclasses cannot override it. It builds a
     * one-entry map holding post_id and picks the path by the same owner check used for the button
     * text. It then sends the request to base_url followed by that path.
     */
    final void deleteOrReportFeed(String postId) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", postId);

        // The owner of the post deletes it, anyone else reports it
        String apiPath = userData.getUserId().equals(ownerId) ?
                context.getString(R.string.api_post_feed_delete):
                context.getString(R.string.api_post_feed_report);
        // prepare's result is sent at once. The second, empty map fills the extra-parameters slot,
        // and success is shown by FeedRequestCallback.
        new FeedRequestCallback(
                this,
                (Activity) context
        ).prepare(
                context.getString(R.string.base_url) + apiPath,
                params,
                new HashMap<String, Object>()
        ).send();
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
        // The publish result arrives later in FeedShareCallback, usually after the listener has
        // already dismissed the dialog.
        facebookShare.publish(content, new FeedShareCallback(this));
    }

    public void shareToInstagram() {
        new InstagramShareTask(context, shareText).execute(photoUrl);
    }
}
