/*
 * Feeds a list of StyleWeek items into rows built from row_style_of_the_week. getView inflates a
 * row or reuses one, keeps its views in a ViewHolder stored as the view's tag, and calls bindView.
 * bindView fills text, counts and the photo and attaches a new click listener for each control.
 * Those listeners, and LikeTask, reach back into this adapter's package-private fields. A like is
 * shown at once: toggleVote edits the item in place before LikeTask sends it, and LikeTask undoes
 * the change on failure.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.drarevo.buseterim.style_of_the_week.object.StyleWeek;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ExploreLinkSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleWeekAdapter extends BaseAdapter {

	private AQuery query;
	/**
	 * The list is shared with the caller by reference, and toggleVote changes its items in place.
	 */
	ArrayList<StyleWeek> styleWeeks;
	Context context;
	private String blogTag;
    String screenName, blogIdKey;
    /**
     * holder refers only to the row currently in getView. bindView and its helpers read it, so
     * they must run right after getView sets it.
     */
    private ViewHolder holder = null;
    private LayoutInflater inflater;
    AnalyticsTracker analytics;
    private Typeface typeface;

	public StyleWeekAdapter(Context context , ArrayList<StyleWeek> styleWeeks) {
		this.context=context;
		this.styleWeeks =styleWeeks;
        analytics = new AnalyticsTracker(context);

        inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

    typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        screenName = context.getString(R.string.ga_screen_style);
        // blogIdKey is the extra name used for LikeListActivity and CommentActivity, and also the
        // id field of the like request. blogTag is handed to every hashtag span.
        blogIdKey = "blog_id";
        blogTag = "blog";
	}

    /**
     * Puts an ExploreLinkSpan on each #word in the caption. Each tag's position is found by
     * searching its text from startAt, the end of the previous tag. For example, in "hi #a and #a"
     * the first span is 3 to 5 and startAt becomes 5. The second search then runs in " and #a",
     * finds offset 5 and gives span 10 to 12, so a repeated tag gets its own place.
     */
    private SpannableString linkifyHashtags(String caption) {
        SpannableString spannableString = new SpannableString(caption);

        // \w+ takes letters, digits and underscores, so "#tag!" matches "#tag" without the "!".
        Matcher hashTagMatcher = Pattern.compile("#(\\w+)").matcher(caption);

        int startAt = 0;

        while (hashTagMatcher.find()) {
            spannableString.setSpan(new ExploreLinkSpan(hashTagMatcher.group(), blogTag, context),
                    startAt + caption.substring(startAt).indexOf(hashTagMatcher.group()),
                    startAt + caption.substring(startAt).indexOf(hashTagMatcher.group()) + hashTagMatcher.group().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startAt += caption.substring(startAt).indexOf(hashTagMatcher.group()) + hashTagMatcher.group().length();
        }

        return spannableString;
    }

    /**
     * Fills the row views in holder from the item at position. The photo is cached in memory and
     * on disk with target width 640, and shows marker_progress while loading. New listeners are
     * created on every call, so a reused view always acts on its current item.
     */
    private void bindView(final int position) {
        ImageOptions options = new ImageOptions();
        options.fileCache = true;
        options.memCache = true;
        options.targetWidth = 640;
        options.animation = AQuery.FADE_IN_NETWORK;

        // Every row gets the same title_style_of_the_week heading, size 18, colour #666666, in the
        // app font.
        query.id(holder.styleView).text(R.string.title_style_of_the_week).textSize(18.0F).textColor(Color.parseColor("#666666")).typeface(typeface);

        query.id(holder.photoView).image(styleWeeks.get(position).getPhoto_url(), options).progress(R.id.marker_progress)
                .image(styleWeeks.get(position).getPhoto_url(), options).clicked(new ImageClickListener(this, position));

        // LinkMovementMethod lets the clickable spans from linkifyHashtags react to taps on the
        // description.
        query.id(holder.descriptionView).text(linkifyHashtags(styleWeeks.get(position).getDescription()))
                .textSize(15.0F).typeface(typeface).getTextView().setMovementMethod(LinkMovementMethod.getInstance());

        // vote_count is held as a String and shown as it is. toggleVote parses and rewrites it.
        query.id(holder.likeCountView).text(String.valueOf(styleWeeks.get(position).getVote_count()))
                .textSize(18.0F).textColor(context.getResources().getColor(R.color.bt_pink)).typeface(typeface);

        query.id(holder.commentCountView).text(String.valueOf(styleWeeks.get(position).getTotal_comment_count()))
                .textSize(18.0F).textColor(context.getResources().getColor(R.color.bt_pink)).typeface(typeface);

        query.id(holder.likeButton).clicked(new LikeClickListener(this, position));
        query.id(holder.likeLayout).clicked(new LikeListClickListener(this, position));

        updateLikeIcon(position);
        bindCommentButtons(position);
        bindShareButton(position);
    }

    /**
     * The item is changed and the list redrawn before the request. If the request fails, LikeTask
     * toggles the item back. The same params map is passed as both the request and extra params.
     */
    final void onLikeClicked(final int position){

        toggleVote(position);
        notifyDataSetChanged();

        Map<String,Object> params = new HashMap<String, Object>();
        params.put(blogIdKey, styleWeeks.get(position).getId());
        new LikeTask(this, (Activity)context, position).prepare(
                context.getString(R.string.base_url) + context.getString(R.string.api_post_like_style_of_the_week),
                params, params).setLoading(false).send();
    }

    /**
     * Flips the vote flag and moves the count by one. For example, liked with "12" becomes unliked
     * with "11", and unliked with "12" becomes liked with "13". The count must be numeric text, or
     * parseInt throws NumberFormatException.
     */
    final void toggleVote(final int position) {
        boolean isUserVoted = (styleWeeks.get(position).getIs_user_voted() == 1);
        if (isUserVoted) {
            styleWeeks.get(position).setIs_user_voted(0);
            styleWeeks.get(position).setVote_count("" + (Integer.parseInt(styleWeeks.get(position).getVote_count()) - 1));
        } else {
            styleWeeks.get(position).setIs_user_voted(1);
            styleWeeks.get(position).setVote_count("" + (Integer.parseInt(styleWeeks.get(position).getVote_count()) + 1));
        }
    }

    /**
     * Only an is_user_voted value of 1 shows liked_btn; any other value shows like_btn.
     */
    private void updateLikeIcon(final int position){

        if (styleWeeks.get(position).getIs_user_voted() == 1){
            query.id(holder.likeButton).background(R.drawable.liked_btn);
        }else{
            query.id(holder.likeButton).background(R.drawable.like_btn);
        }
    }

    private void bindCommentButtons(final int position){

        query.id(holder.commentsLayout).clicked(new CommentClickListener(this, position));
        query.id(holder.commentButton).clicked(new CommentButtonListener(this, position));
    }

    private void bindShareButton(final int position){
        query.id(holder.shareButton).textSize(11.0F).clicked(new ShareClickListener(this, position));
    }

	public StyleWeek getStyleWeek(int position)
    {
        return this.styleWeeks.get(position);
    }

	@Override
	public int getCount() {
		return styleWeeks.size();
	}

	@Override
	public Object getItem(int position) {
		return getStyleWeek(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position, so it changes whenever the list order or size
		// changes.
		return position;
	}

	/**
	 * Reuses convertView when given one and takes its holder from the tag; otherwise it inflates a
	 * new row and tags it with a new holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        try {
                // Recover the holder with the Views if it exists
                if(convertView == null)
                {
                    // INFLATE THE LAYOUT
                    convertView = inflater.inflate(R.layout.row_style_of_the_week, parent, false);
                    // CREATE A NEW HOLDER
                    holder = new ViewHolder(this);
                    // LOCATE THE VIEW REFERENCES AND ASSIGN THEM TO THE HOLDER
                    holder.photoView = (ImageView)convertView.findViewById(R.id.blog_img);
                    holder.likeCountView  = (TextView)convertView.findViewById(R.id.like_number_tv);
                    holder.styleView = (TextView) convertView.findViewById(R.id.style_tv);
                    holder.descriptionView= (TextView) convertView.findViewById(R.id.description);
                    holder.likeButton = (ImageButton)convertView.findViewById(R.id.like_btn);
                    holder.shareButton = (ImageButton)convertView.findViewById(R.id.share_btn);
                    holder.commentButton = (ImageButton)convertView.findViewById(R.id.comment_btn);
                    holder.commentCountView =  (TextView)convertView.findViewById(R.id.comments_number_tv);
                    holder.commentsLayout = (RelativeLayout)convertView.findViewById(R.id.comments_rl);
                    holder.likeLayout = (RelativeLayout)convertView.findViewById(R.id.like_rl);
                    holder.likeLabel = (TextView) convertView.findViewById(R.id.like_btn_tv);
                    // SET THE HOLDER
                    convertView.setTag(holder);
                }
                else
                {
                    // GET THE HOLDER FROM A NON NULL CONVERTVIEW
                    holder = (ViewHolder)convertView.getTag();
                }

                // A new AQuery is made for every row fill, and bindView uses it through the query
                // field.
                query = new AQuery(context);

                // Any exception while binding is logged under the tag "Exception" and the view is
                // still returned, possibly only partly filled.
                try {
                    bindView(position);
                }catch (Exception e){
                    Log.d("Exception", e.getMessage() + "");
                }
            } catch (Exception e) {
                Log.d("Exception", e.getMessage() + "");
            }

    return convertView;

	}
	}
