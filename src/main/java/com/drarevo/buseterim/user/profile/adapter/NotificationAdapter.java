/*
 * Adapts a list of BTNotification items to row_notification rows with a round avatar, a sentence
 * that starts with the sender's username, and a relative time. From the notification type,
 * bindNotification picks the phrase after the username and the intent a tap on the text starts.
 * Comment and like open DetailActivity for the post, follow opens the sender's profile, and
 * follow_request opens FollowListActivty. Tapping the avatar opens the sender's profile. getView
 * sets the shared holder field and a new AQuery before calling bindNotification, which reads both.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.explore.DetailActivity;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.user.profile.follow.fragment.FollowListActivty;
import com.drarevo.buseterim.user.profile.object.BTNotification;
import com.drarevo.buseterim.utils.ProfileLinkSpan;
import com.drarevo.buseterim.utils.date.TimeFormatter;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {

    Context context;
    ArrayList<BTNotification> notifications;
    private AQuery aq;
    private LayoutInflater inflater;
    private Typeface typeface;
    private NotificationViewHolder holder = null;

    public NotificationAdapter(Context c, ArrayList<BTNotification> notifications) {
        context = c;
        this.notifications = notifications;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
    }

    // Makes the leading username of the text a link to the requesting user's profile
    private SpannableString usernameSpan(int position, String str) {
        // The span runs from 0 to the username's length, which lines up only because nStr starts
        // with the username. For example, a 5-letter username covers indices 0 to 5, and the space
        // and phrase after it stay plain.
        int index = notifications.get(position).getUsername().length();
        SpannableString spanNode = new SpannableString(str);

        spanNode.setSpan(
                new ProfileLinkSpan("1", notifications.get(position).getRequest_user_id(), context), 0,
                index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanNode;
    }

    private void bindNotification(final int position) {

        // An unrecognised type keeps the empty phrase and a null intent. Its text then ends in a
        // trailing space, and NotificationIntentListener starts nothing on tap.
        String type = "";
        Intent intent = null;
        if (notifications.get(position).getType().equals("comment")) {
            intent = new Intent(context, DetailActivity.class);
            intent.putExtra("id", notifications.get(position).getPost_id());
            intent.putExtra("type", "feed");
            type = "g\u00f6nderine yorum yapt\u0131.";
        } else if (notifications.get(position).getType().equals("follow")) {
            intent = new Intent(context, ProfileActivity.class);
            intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, notifications.get(position).getRequest_user_id());
            type = "seni takip etmeye ba\u015flad\u0131.";
        } else if (notifications.get(position).getType().equals("like")) {
            intent = new Intent(context, DetailActivity.class);
            intent.putExtra("id", notifications.get(position).getPost_id());
            intent.putExtra("type", "feed");
            type = "g\u00f6nderini be\u011fendi.";
        } else if (notifications.get(position).getType().equals("follow_request")) {
            intent = new Intent(context, FollowListActivty.class);
            intent.putExtra("follow", 3);
            type = "takip etmek istiyor.";
        }

        String url = notifications.get(position).getPhoto_url();
        ImageOptions options = new ImageOptions();
        options.fileCache = true;
        // Unlike LikesAdapter, this caches avatars in memory as well as on disk. They are shown
        // round at 100 pixels wide, with default_user as the fallback.
        options.memCache = true;
        options.round = 100;
        options.targetWidth = 100;
        options.fallback = R.drawable.default_user;
        options.animation = AQuery.FADE_IN_NETWORK;


        // marker_progress shows while the image loads. NotificationProfileListener looks up the
        // notification by position when the avatar is tapped.
        aq.id(holder.image).progress(R.id.marker_progress).image(url, options)
                .clicked(new NotificationProfileListener(this, position));

        String nStr = notifications.get(position).getUsername() + " " + type;
        aq.id(holder.comment).getTextView().setText(
                usernameSpan(position, nStr));
        // LinkMovementMethod lets clickable spans in the text receive touches; the whole text view
        // also gets its own click listener below.
        aq.id(holder.comment).getTextView().setMovementMethod(LinkMovementMethod.getInstance());

        aq.id(holder.comment).typeface(typeface).clicked(new NotificationIntentListener(this, intent));


        // add_date must match the pattern yyyy-MM-dd HH:mm:ss before TimeFormatter turns it into a
        // relative phrase.
        String timeAgo = TimeFormatter.timeAgo(context,
                TimeFormatter.parseDate(notifications.get(position).getAdd_date(), "yyyy-MM-dd HH:mm:ss"));

        aq.id(holder.time).text(timeAgo).textSize(15.0F).typeface(typeface);

    }

    public BTNotification getNotification(int location) {
        return notifications.get(location);
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return getNotification(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        try {
            if (view == null) {
                // Inflating against the parent without attaching gives the row layout params from
                // the parent.
                vi = inflater.inflate(R.layout.row_notification, parent, false);

                holder = new NotificationViewHolder(this);
                holder.comment = (TextView) vi.findViewById(R.id.comment_text_tv);
                holder.time = (TextView) vi.findViewById(R.id.time);
                holder.image = (ImageView) vi.findViewById(R.id.img);

                vi.setTag(holder);
            } else {
                holder = (NotificationViewHolder) vi.getTag();
            }
            try {
                // A new AQuery is made on every bind, before bindNotification uses it.
                aq = new AQuery(context);
                try {
                    // If binding fails partway, the error is logged and the row keeps any fields
                    // not yet rebound, possibly from a recycled row's earlier item.
                    bindNotification(position);
                } catch (Exception ex) {
                    Log.d("Exception", "" + ex.getMessage());
                }
            } catch (Exception ex) {
                Log.d("Exception", "" + ex.getMessage());
            }

            return vi;
        } catch (Exception ex) {
            Log.d("Exception", "" + ex.getMessage());
        }

        return vi;
    }


}
