/*
 * Supplies the rows of a feed list to an AdapterView, inflating row_feed once per recycled view
 * and caching its widgets in a FeedViewHolder stored as the view's tag. Each getView call points
 * the shared holder field at the row and runs bindFeed, which fills texts and images through
 * AQuery and attaches new listeners that capture the row position. Those listeners read back the
 * package-visible context, feeds and analytics fields. Liking is optimistic: likeFeed flips the
 * local vote and redraws at once, then sends a LikeRequest that flips it back on failure.
 */
package com.drarevo.buseterim.feed.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.feed.object.Feed;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ExploreLinkSpan;
import com.drarevo.buseterim.utils.date.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Typeface typeface;
    /**
     * Also used by the listeners to start activities; likeFeed casts it to Activity, so liking
     * needs an Activity context.
     */
    Context context;

    /**
     * Held by reference, not copied, so the owner's changes appear after notifyDataSetChanged;
     * listeners index into it by position.
     */
    ArrayList<Feed> feeds;

    /**
     * Points at the holder of the row currently being bound; bindFeed and its helpers read it, so
     * they only make sense inside getView after it is set.
     */
    private FeedViewHolder holder = null;
    private AQuery aq;
    AnalyticsTracker analytics;

    public FeedAdapter(Context context, ArrayList<Feed> feeds) {
        this.context = context;
        this.feeds = feeds;

        analytics = new AnalyticsTracker(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font path comes from the R.string.font resource and is loaded once for all rows.
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
    }

    /**
     * An id equal to "1" opens nothing; any other id starts ProfileActivity with that id as the
     * profile extra.
     */
    void openProfile(final String id) {
        if (!id.equals("1")) {
            Intent i = new Intent(context, ProfileActivity.class);
            i.putExtra(ProfileActivity.PROFILE_ID_EXTRA, id);
            context.startActivity(i);
        }
    }

    /**
     * Wraps every #word in an ExploreLinkSpan for the feed screen. count marks where the previous
     * match ended, so a repeated tag gets its own position: for "hi #a and #bc" the first span
     * covers 3 to 5 and count becomes 5, then " and #bc" gives index 5, so the second span covers
     * 10 to 13.
     */
    private SpannableString linkifyHashtags(String data) {
        SpannableString spannableString = new SpannableString(data);
        Pattern pattern = Pattern.compile("#(\\w+)"); //Initializing a pattern to read hashtag

        Matcher matcher = pattern.matcher(data);
        int count = 0;
        while (matcher.find()) {
            spannableString.setSpan(
                    new ExploreLinkSpan(matcher.group(), "feed", context),
                    count + data.substring(count).indexOf(matcher.group()),
                    count + data.substring(count).indexOf(matcher.group()) + matcher.group().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            count += data.substring(count).indexOf(matcher.group()) + matcher.group().length();
        }

        return spannableString;
    }

    private void bindFeed(int i) {
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.targetWidth = 640;
        imageOptions.anchor = -2f;

        // Tapping the main image opens the photo or video through FeedImageClickListener; the
        // marker_progress view shows loading progress.
        aq.id(holder.feedImage).image(feeds.get(i).getPhoto_url(), imageOptions).progress(R.id.marker_progress).clicked(new FeedImageClickListener(this, i));

        aq.id(holder.nameContainer).clicked(new ProfileClickListener(this, i));

        ImageOptions thumbnailOptions = new ImageOptions();
        thumbnailOptions.round = 150;
        thumbnailOptions.targetWidth = 150;
        thumbnailOptions.fallback = R.drawable.default_user;
        // The avatar is rounded and scaled to 150 wide, with default_user as the fallback image.
        aq.id(holder.profileImage).image(feeds.get(i).getProfil_photo_url(), thumbnailOptions);

        aq.id(holder.usernameText).text(feeds.get(i).getUsername()).textSize(15f);
        aq.id(holder.usernameText).typeface(typeface);

        // create_date must be in yyyy-MM-dd HH:mm:ss form and is shown as a relative age text.
        String timeText = TimeFormatter.timeAgo(context, TimeFormatter.parseDate(feeds.get(i).getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        aq.id(holder.timeText).text(timeText).textSize(15f);
        aq.id(holder.timeText).typeface(typeface);

        aq.id(holder.nameText).text(feeds.get(i).getFirstname() + " " + feeds.get(i).getLastname()).textSize(17f);
        aq.id(holder.nameText).typeface(typeface);

        // LinkMovementMethod is set so that taps on the hashtag spans reach them.
        aq.id(holder.descriptionText).text(linkifyHashtags(feeds.get(i).getDescription())).textSize(15f).typeface(typeface).getTextView().setMovementMethod(LinkMovementMethod.getInstance());

        aq.id(holder.likeCountText).text(String.valueOf(feeds.get(i).getVote_count())).textSize(18f).textColor(context.getResources().getColor(R.color.bt_pink));
        aq.id(holder.likeCountText).typeface(typeface);

        aq.id(holder.commentCountText).text(String.valueOf(feeds.get(i).getTotal_comment_count())).textSize(18f).textColor(context.getResources().getColor(R.color.bt_pink));
        aq.id(holder.commentCountText).typeface(typeface);

        // The button toggles the vote, while the surrounding like area opens LikeListActivity.
        aq.id(holder.likeButton).clicked(new LikeClickListener(this, i));
        aq.id(holder.likeLayout).clicked(new LikeListClickListener(this, i));

        // Both set the view state on every bind because recycled rows keep whatever the previous
        // item left there.
        updateLikeButton(i);
        updateMediaIcon(i);

        bindCommentListeners(i);
        bindShareButton(i);
    }

    /**
     * Flips the vote and redraws before the network call so the button responds at once. The same
     * endpoint and feed_id are sent for both like and unlike, and LikeRequest undoes the flip if
     * the call fails.
     */
    final void likeFeed(int i) {
        toggleVote(i);
        notifyDataSetChanged();

        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feeds.get(i).getId());

        new LikeRequest(this, (Activity) context, i)
                .prepare(context.getString(R.string.base_url) + context.getString(R.string.api_post_like_feed), params, params)
                .setLoading(false)
                .send();
    }

    /**
     * Flips is_user_voted between 1 and 0 and moves vote_count by one to match: voted with "5"
     * becomes not voted with "4". Two calls restore the original state, which the rollback in
     * LikeRequest depends on. A vote_count that is not an integer string makes parseInt throw.
     */
    final void toggleVote(int i) {
        if (feeds.get(i).getIs_user_voted() == 1) {
            feeds.get(i).setIs_user_voted(0);
            feeds.get(i).setVote_count("" + (Integer.parseInt(feeds.get(i).getVote_count()) - 1));
        } else {
            feeds.get(i).setIs_user_voted(1);
            feeds.get(i).setVote_count("" + (Integer.parseInt(feeds.get(i).getVote_count()) + 1));
        }
    }

    private void updateLikeButton(int i) {
        if (feeds.get(i).getIs_user_voted() == 1) {
            aq.id(holder.likeButton).background(R.drawable.liked_btn);
        } else {
            aq.id(holder.likeButton).background(R.drawable.like_btn);
        }
    }

    private void updateMediaIcon(int i) {
        // A null type hides the play icon, as does any type other than "video".
        if (feeds.get(i).getType() != null) {
            if (feeds.get(i).getType().equals("video")) {
                aq.id(holder.playIcon).visible();
            } else {
                aq.id(holder.playIcon).gone();
            }
        } else {
            aq.id(holder.playIcon).gone();
        }
    }

    private void bindCommentListeners(int i) {
        aq.id(holder.commentsLayout).clicked(new CommentsRowClickListener(this, i));
        aq.id(holder.commentButton).clicked(new CommentButtonClickListener(this, i));
    }

    private void bindShareButton(int i) {
        aq.id(holder.shareButton).textSize(11f).clicked(new ShareClickListener(this, i));
    }

    public Feed getFeed(int i) {
        return feeds.get(i);
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Object getItem(int i) {
        return getFeed(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Failures are only logged; the row is still returned, possibly partly bound, and if
        // inflation itself fails the null convertView is returned.
        try {
            // A new row has its widgets looked up once and stored in the tag; a recycled row
            // reuses that holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_feed, parent, false);
                holder = new FeedViewHolder(this);

                holder.feedImage = (ImageView) convertView.findViewById(R.id.feed_img);
                holder.playIcon = (ImageView) convertView.findViewById(R.id.icn_play);
                holder.profileImage = (ImageView) convertView.findViewById(R.id.profile_img);

                holder.likeCountText = (TextView) convertView.findViewById(R.id.like_number_tv);
                holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
                holder.timeText = (TextView) convertView.findViewById(R.id.time);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.usernameText = (TextView) convertView.findViewById(R.id.username);
                holder.likeButton = (ImageButton) convertView.findViewById(R.id.like_btn);
                holder.shareButton = (ImageButton) convertView.findViewById(R.id.share_btn);
                holder.commentButton = (ImageButton) convertView.findViewById(R.id.comment_btn);
                holder.commentCountText = (TextView) convertView.findViewById(R.id.comments_number_tv);
                holder.commentsLayout = (RelativeLayout) convertView.findViewById(R.id.comments_rl);
                holder.likeLayout = (RelativeLayout) convertView.findViewById(R.id.like_rl);
                holder.likeLabel = (TextView) convertView.findViewById(R.id.like_btn_tv);
                holder.nameContainer = (RelativeLayout) convertView.findViewById(R.id.name_container);

                convertView.setTag(holder);
            } else {
                holder = (FeedViewHolder) convertView.getTag();
            }
            // Recreated on every call; bindFeed uses it for all widget updates of this row.
            aq = new AQuery(context);
            try {
                bindFeed(i);
            } catch (Exception e) {
                Log.d("Exception", "" + e.getMessage());
            }

        } catch (Exception e) {
            Log.d("Exception", "" + e.getMessage());
        }
        return convertView;
    }
}
