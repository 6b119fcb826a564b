/*
 * Shows one feed item: its photo or video, a description with tappable hashtags, vote and comment
 * counts, the author and the post's age. A feed id in the arguments makes onViewCreated request
 * the detail; onResponse parses the reply into feed and then calls bindViews. Without an id,
 * bindViews runs at once, so feed must already be set. The click listener classes attached in
 * bindViews read the package-private analytics, feed and query fields. A like changes the local
 * vote state before the request is sent, and VoteRequest changes it back on error.
 */
package com.drarevo.buseterim.feed.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.feed.object.Feed;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ExploreLinkSpan;
import com.drarevo.buseterim.utils.date.TimeFormatter;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.keyboardsurfer.android.widget.crouton.Style;

public class FeedDetailFragment extends BaseFragment {
    private Typeface typeface;
    /**
     * Created in onCreate; the listener classes use it to send their events.
     */
    AnalyticsTracker analytics;
    private int feedId;
    /**
     * Stays null until a detail response arrives, unless it is set before onViewCreated; it
     * becomes null when the response has no "detail" object.
     */
    Feed feed;

    /**
     * Stores the id in the arguments, and onCreate reads it back. An id of 0 or less makes
     * onViewCreated skip the request and bind straight away.
     */
    public static FeedDetailFragment newInstance(int feedId) {
        FeedDetailFragment f = new FeedDetailFragment();
        Bundle args = new Bundle();
        args.putInt("feed_id", feedId);
        f.setArguments(args);
        return f;
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feedId);
        // The reply comes back through onResponse, which recognises it by comparing its url
        // argument with api_get_feed_detail alone.
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_feed_detail), params).send();
    }

    void openProfile(String idProfile) {
        // An id of "1" opens nothing; any other id starts ProfileActivity for that user.
        if (!idProfile.equals("1")) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, idProfile);
            startActivity(intent);
        }
    }

    /**
     * Marks each hashtag (# followed by word characters, with the # included) with an
     * ExploreLinkSpan. The text view needs the LinkMovementMethod set in bindViews for taps to
     * reach these spans.
     */
    private SpannableString buildHashtagText(String text) {
        SpannableString spannableString = new SpannableString(text);
        Pattern p = Pattern.compile("#(\\w+)");
        Matcher m = p.matcher(text);
        // previewStartIndex moves past each match, so a repeated tag is spanned at its next
        // occurrence and not at the first one again. Example "#a x #a": first span 0–2, index
        // becomes 2, then the search in " x #a" finds offset 3, giving span 5–7.
        int previewStartIndex = 0;
        while (m.find()) {
            spannableString.setSpan(new ExploreLinkSpan(m.group(), "feed", getActivity()), (text.substring(previewStartIndex).indexOf(m.group())) + previewStartIndex,
                    (text.substring(previewStartIndex).indexOf(m.group())) + previewStartIndex + m.group().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            previewStartIndex += text.substring(previewStartIndex).indexOf(m.group()) + m.group().length();
        }
        return spannableString;
    }

    /* view binding method */
    private void bindViews() {
        // Main photo: kept in the file cache but not in memory, downsampled to 640 px wide, and
        // faded in only when fetched from the network.
        ImageOptions feedOptions = new ImageOptions();
        feedOptions.fileCache = true;
        feedOptions.memCache = false;
        feedOptions.targetWidth = 640;
        feedOptions.animation = AQuery.FADE_IN_NETWORK;

        // A tap on the photo goes to MediaClickListener, which plays a video or opens the zoom
        // view depending on the feed type.
        query.id(R.id.feed_img).progress(R.id.marker_progress).image(feed.getPhoto_url(), feedOptions).clicked(new MediaClickListener(this));
        // LinkMovementMethod lets taps reach the hashtag spans that buildHashtagText adds.
        query.id(R.id.description).text(buildHashtagText(feed.getDescription())).textSize(15f).textColor(getResources().getColor(R.color.bt_black)).typeface(typeface).getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        // The vote count is a numeric string; toggleVote parses it and writes it back.
        query.id(R.id.like_number_tv).text(String.valueOf(feed.getVote_count())).textSize(18F).textColor(getActivity().getResources().getColor(R.color.bt_pink)).typeface(typeface);
        query.id(R.id.comments_number_tv).text(String.valueOf(feed.getTotal_comment_count())).textSize(18F).textColor(getActivity().getResources().getColor(R.color.bt_pink)).typeface(typeface);

        query.id(R.id.like_btn).clicked(new LikeClickListener(this));

        query.id(R.id.like_rl).clicked(new LikeListClickListener(this));

        query.id(R.id.name_container).clicked(new ProfileClickListener(this));

        // A corner radius of 150 on a 150 px wide image draws the avatar as a circle; default_user
        // is the fallback when the image cannot be loaded.
        ImageOptions options = new ImageOptions();
        options.round = 150;
        options.targetWidth = 150;
        options.fallback = R.drawable.default_user;

        query.id(R.id.profile_img).image(feed.getProfil_photo_url(), options);
        query.id(R.id.username).text(feed.getUsername()).textSize(15f).typeface(typeface);

        //format time
        long parsedDate = TimeFormatter.parseDate(feed.getCreate_date(), "yyyy-MM-dd HH:mm:ss");
        // create_date is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as a relative age.
        String formattedDate = TimeFormatter.timeAgo(getActivity(), parsedDate);
        query.id(R.id.time).text(formattedDate).textSize(15f).typeface(typeface);
        query.id(R.id.name).text(feed.getFirstname() + " " + feed.getLastname()).textSize(17F);

        //like
        updateLikeIcon();

        bindCommentActions();

        bindShareAction();
    }

    /**
     * Updates the screen first, then posts the like with loading turned off; the same params map
     * is passed for both parameter arguments. VoteRequest calls toggleVote again if the request
     * fails.
     */
    final void likeFeed() {
        toggleVote();
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feed.getId());
        new VoteRequest(this, getActivity())
                .prepare(getString(R.string.base_url) + getString(R.string.api_post_like_feed),
                        params,
                        params)
                .setLoading(false)
                .send();
    }

    /**
     * Flips is_user_voted between 1 and 0 and moves the count by one to match, e.g. voted with
     * "12" becomes unvoted with "11". Any value other than 1 counts as not voted. A second call
     * restores the earlier state, which is how VoteRequest undoes a failed like.
     */
    final void toggleVote() {
        if (feed.getIs_user_voted() == 1) {
            feed.setIs_user_voted(0);
            feed.setVote_count("" + (Integer.parseInt(feed.getVote_count()) - 1));
        } else {
            feed.setIs_user_voted(1);
            feed.setVote_count("" + (Integer.parseInt(feed.getVote_count()) + 1));
        }
        query.id(R.id.like_number_tv).text(String.valueOf(feed.getVote_count()));
        updateLikeIcon();
    }

    /**
     * Picks liked_btn or like_btn from is_user_voted; it runs on the first bind and after every
     * toggle.
     */
    private void updateLikeIcon() {
        if (feed.getIs_user_voted() == 1) {
            query.id(R.id.like_btn).background(R.drawable.liked_btn);
        } else {
            query.id(R.id.like_btn).background(R.drawable.like_btn);
        }
    }

    private void bindCommentActions() {
        query.id(R.id.comments_rl).clicked(new CommentsClickListener(this));
        query.id(R.id.comment_btn).clicked(new CommentClickListener(this));
    }

    private void bindShareAction() {
        query.id(R.id.share_btn).textSize(11F).clicked(new ShareClickListener(this));
    }

    @Override
    public void onResponse(BaseObject input, Map<String, Object> inputParamsUsed, Map<String, Object> queryParamsUsed, String url) {
        // Replies for other URLs are ignored. feed is null when data has no "detail" key or it is
        // not a JSON object; otherwise the object is turned back into a string and parsed through
        // FeedTypeToken.
        if (url.equals(getString(R.string.api_get_feed_detail))) {
            Gson gson = new Gson();
            feed = input.getData().has("detail") && input.getData().get("detail").isJsonObject() ? gson.fromJson(String.valueOf(input.getData().getAsJsonObject("detail")),
                    new FeedTypeToken(this).getType()) : null;
            // With no detail, the info alert is shown and the views stay unbound.
            if (feed == null) {
                DialogHelper alert = new DialogHelper();
                alert.showAlert(getActivity(), getString(R.string.alert_mode_info), Style.ALERT);
            } else {
                bindViews();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics and the typeface are set up before any view exists, because bindViews and the
        // listeners use them.
        analytics = new AnalyticsTracker(getActivity());
        analytics.trackScreen(getString(R.string.ga_screen_feed_content));
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                getString(R.string.font));
        //init
        if (getArguments() != null) {
            // Without arguments feedId stays 0, which onViewCreated treats as having no id.
            feedId = getArguments().getInt("feed_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_feed_detail, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new ToolbarHelper().setup(getActivity(), getActionBar());
        // query must be created before bindViews runs on either path, since every binding goes
        // through it.
        query = new AQuery(getActivity(), getView());
        // An id above zero fetches the detail first; otherwise the feed already held is bound
        // directly.
        if (feedId > 0) {
            loadDetail();
        } else {
            bindViews();
        }
    }

}
