/*
 * Binds a list of Calendar entries to rows of R.layout.row_fashion_calendar. getView reuses or
 * inflates a row, stores its ViewHolder in the shared holder field and builds a fresh AQuery.
 * bindRow then fills the photo, hashtag-linked title, counts and like state, and attaches one
 * listener object per clickable view. The listener classes in this package read the adapter's
 * package-private fields for the context, list, screen name and id key. Likes are applied
 * optimistically: likeItem flips the vote locally, redraws and sends the request, and
 * LikeRequestCallback flips it back on failure.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.drarevo.buseterim.blog.calendar.object.Calendar;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ExploreLinkSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarAdapter extends BaseAdapter {

    Context context;
    ArrayList<Calendar> calendars;
    AnalyticsTracker analytics;
    String screenName;
    String calendarIdKey;
    private LayoutInflater inflater;
    /**
     * Holds the ViewHolder of the row currently being bound. bindRow and its helpers read it
     * instead of taking it as a parameter, so they only work while getView is running.
     */
    private ViewHolder holder = null;
    /**
     * Replaced with a new instance on every getView call.
     */
    private AQuery query;
    private Typeface typeface;
    private String hashtagType;

    public CalendarAdapter(Context context, ArrayList<Calendar> calendars) {
        this.context = context;
        this.calendars = calendars;
        analytics = new AnalyticsTracker(context);
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        screenName = context.getString(R.string.ga_screen_fashion_calendar);
        calendarIdKey = "calendar_id";
        hashtagType = "calendar";
    }

    /**
     * Wraps each #word in the text with an ExploreLinkSpan. start marks where the previous hashtag
     * ended, and each span position is found by searching from start. For example, "a #x b #x"
     * gets spans at 2 to 4 and 7 to 9 rather than matching the first "#x" twice.
     */
    private SpannableString linkHashtags(String string) {
        SpannableString spannableString = new SpannableString(string);
        Pattern HashtagsFinder = Pattern.compile("#(\\w+)");
        Matcher matcherOne = HashtagsFinder.matcher(string);
        int start = 0;
        while (matcherOne.find()) {
            spannableString
                    .setSpan(new ExploreLinkSpan(matcherOne.group(), hashtagType, context), start + string.substring(start).indexOf(matcherOne.group()),
                            start + string.substring(start).indexOf(matcherOne.group()) + matcherOne.group().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = start + string.substring(start).indexOf(matcherOne.group()) + matcherOne.group().length();
        }
        return spannableString;
    }

    private void bindRow(final int position) {
        ImageOptions options = new ImageOptions();
        // With both caches off, the photo is not served from AQuery's memory or file cache.
        options.fileCache = false;
        options.memCache = false;
        options.animation = AQuery.FADE_IN_NETWORK;
        query.id(holder.photo).progress(R.id.marker_progress)
                .image(calendars.get(position).getPhoto_url(), options).clicked(new ImageZoomClickListener(CalendarAdapter.this, position));
        // LinkMovementMethod is what lets the hashtag spans react to taps.
        query.id(holder.description).text(linkHashtags(calendars.get(position).getTitle())).textSize(15.0f).typeface(typeface).getTextView()
                .setMovementMethod(LinkMovementMethod.getInstance());
        query.id(holder.likeCount).text(String.valueOf(calendars.get(position).getVote_count())).textSize(18.0f)
                .textColor(context.getResources().getColor(R.color.bt_pink)).typeface(typeface);
        query.id(holder.commentCount).text(String.valueOf(calendars.get(position).getTotal_comment_count())).textSize(18.0f)
                .textColor(context.getResources().getColor(R.color.bt_pink)).typeface(typeface);
        query.id(holder.likeButton).clicked(new LikeClickListener(CalendarAdapter.this, position));
        query.id(holder.likeRow).clicked(new LikeListClickListener(CalendarAdapter.this, position));
        updateLikeIcon(position);
        bindCommentClickListeners(position);
        bindShareButton(position);
    }

    /**
     * The count and icon change before the server answers. The same map, carrying the entry id
     * under calendar_id, is passed both as request parameters and as URL parameters.
     */
    final void likeItem(final int position) {
        toggleVote(position);
        notifyDataSetChanged();

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(calendarIdKey, calendars.get(position).getId());

        new LikeRequestCallback(CalendarAdapter.this, (Activity) context, position)
                .prepare(context.getString(R.string.base_url) + context.getString(R.string.api_post_like_calendar), requestParams, requestParams)
                .setLoading(false).send();
    }

    /**
     * Flips is_user_voted between 1 and 0 and moves vote_count by one in the same direction, so a
     * count of 5 with the vote set becomes 4 with it unset. Any value other than 1 counts as not
     * voted and becomes 1. Two calls restore the entry, which is how LikeRequestCallback undoes a
     * failed like.
     */
    final void toggleVote(int position) {
        if (calendars.get(position).getIs_user_voted() == 1) {
            calendars.get(position).setIs_user_voted(0);
            calendars.get(position).setVote_count(calendars.get(position).getVote_count() - 1);
        } else {
            calendars.get(position).setIs_user_voted(1);
            calendars.get(position).setVote_count(calendars.get(position).getVote_count() + 1);
        }
    }

    /**
     * Chooses liked_btn when is_user_voted is 1 and like_btn otherwise. Because likeItem toggles
     * before notifyDataSetChanged, the next bind shows the new state and count.
     */
    private void updateLikeIcon(int position) {
        if (calendars.get(position).getIs_user_voted() == 1) {
            query.id(holder.likeButton).background(R.drawable.liked_btn);
        } else {
            query.id(holder.likeButton).background(R.drawable.like_btn);
        }
    }

    private void bindCommentClickListeners(final int position) {
        query.id(holder.commentsRow).clicked(new CommentsClickListener(CalendarAdapter.this, position));
        query.id(holder.commentButton).clicked(new CommentButtonClickListener(CalendarAdapter.this, position));
    }

    private void bindShareButton(final int position) {
        query.id(holder.shareButton).textSize(11.0f).clicked(new ShareClickListener(CalendarAdapter.this, position));
    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    public Calendar getCalendar(int position) {
        return calendars.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCalendar(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        // Only a newly inflated row runs findViewById; a recycled row gets its ViewHolder back
        // from the tag set here.
        if (convertView == null) {
            resultView = inflater.inflate(R.layout.row_fashion_calendar, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) resultView.findViewById(R.id.blog_img);
            holder.likeCount = (TextView) resultView.findViewById(R.id.like_number_tv);
            holder.styleText = (TextView) resultView.findViewById(R.id.style_tv);
            holder.description = (TextView) resultView.findViewById(R.id.description);
            holder.likeButton = (ImageButton) resultView.findViewById(R.id.like_btn);
            holder.shareButton = (ImageButton) resultView.findViewById(R.id.share_btn);
            holder.commentButton = (ImageButton) resultView.findViewById(R.id.comment_btn);
            holder.commentCount = (TextView) resultView.findViewById(R.id.comments_number_tv);
            holder.commentsRow = (RelativeLayout) resultView.findViewById(R.id.comments_rl);
            holder.likeRow = (RelativeLayout) resultView.findViewById(R.id.like_rl);
            holder.likeLabel = (TextView) resultView.findViewById(R.id.like_btn_tv);
            resultView.setTag(holder);
        } else {
            holder = (ViewHolder) resultView.getTag();
        }
        query = new AQuery(context);
        // An exception while binding is logged under the tag "Exception" and the row is returned
        // as far as it was filled, so getView still returns a view.
        try {
            bindRow(position);
        } catch (Exception e) {
            Log.d("Exception", e.getMessage() + "");
        }
        return resultView;
    }

    /**
     * Caches the child views found once per inflated row and is stored as that row's tag.
     */
    private class ViewHolder {
        ImageView photo;
        TextView likeCount;
        TextView commentCount;
        TextView styleText;
        TextView description;
        ImageButton shareButton;
        ImageButton likeButton;
        ImageButton commentButton;
        RelativeLayout commentsRow;
        RelativeLayout likeRow;
        TextView likeLabel;

    }

}
