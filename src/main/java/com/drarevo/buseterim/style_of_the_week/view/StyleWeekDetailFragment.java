/*
 * Displays one style-of-the-week item with its like, comment, share and zoom actions. onCreate
 * reads the id and prepares analytics and the font; onViewCreated either fetches the item, which
 * onResponse then parses, or binds the styleWeek it already holds. bindContent fills the views and
 * attaches this package's click listeners, which read styleWeek and analytics back from the
 * fragment.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.keyboardsurfer.android.widget.crouton.Style;

import com.androidquery.callback.ImageOptions;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.style_of_the_week.object.StyleWeek;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ExploreLinkSpan;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleWeekDetailFragment extends BaseFragment {
    /**
     * Font from assets, applied to the title, description and count views.
     */
    private Typeface typeface;
    /**
     * Item on screen; set by onResponse and read by bindContent, the vote methods and the
     * listeners at tap time.
     */
    StyleWeek styleWeek;
    /**
     * Stays 0 without arguments; only a positive id triggers a fetch.
     */
    private int blogId;
    AnalyticsTracker analytics;

    /**
     * Turns each #word into an ExploreLinkSpan of kind "blog". i is where the previous tag ended,
     * so a repeated tag is found at its next place. Example: in "a #x #x" the first tag spans 2 to
     * 4 and sets i to 4; the second is found at 1 in " #x", spanning 5 to 7.
     */
    private SpannableString linkHashtags(String str) {
        SpannableString ss = new SpannableString(str);

        Pattern hashtagPattern = Pattern.compile("#(\\w+)");
        Matcher hashtagMatcher = hashtagPattern.matcher(str);

        int i = 0;

        while (hashtagMatcher.find()) {
            ss.setSpan(new ExploreLinkSpan(hashtagMatcher.group(), "blog", getActivity()),
                    str.substring(i).indexOf(hashtagMatcher.group()) + i,
                    str.substring(i).indexOf(hashtagMatcher.group()) + i + hashtagMatcher.group().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            i += str.substring(i).indexOf(hashtagMatcher.group()) + hashtagMatcher.group().length();
        }
        return ss;
    }


    /**
     * The id goes into the arguments bundle, which onCreate reads back and which Android keeps
     * when it re-creates the fragment.
     */
    public static StyleWeekDetailFragment newInstance(int id) {
        StyleWeekDetailFragment fragment = new StyleWeekDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("blog_id", id);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * onResponse recognises the reply by comparing its tag with this same endpoint string.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("blog_id", blogId);

        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_style_of_the_week_detail), params).send();
    }

    private void bindContent() {
        // Disk cache only, scaled down toward 640 pixels wide, fading in only when the image comes
        // from the network.
        ImageOptions options = new ImageOptions();
        options.fileCache = true;
        options.memCache = false;
        options.targetWidth = 640;
        options.animation = AQuery.FADE_IN_NETWORK;

        query.id(R.id.style_tv)
                .text(R.string.title_style_of_the_week)
                .textSize(18f)
                .textColor(Color.parseColor("#666666"))
                .typeface(typeface);

        query.id(R.id.blog_img).progress(R.id.marker_progress)
                .image(styleWeek.getPhoto_url(), options)
                .clicked(new ImageZoomClickListener(this));

        // LinkMovementMethod lets the hashtag spans take taps; without it they only render.
        query.id(R.id.description).text(linkHashtags(styleWeek.getDescription())).textSize(15f).textColor(getResources().getColor(R.color.bt_black))
                .typeface(typeface).getTextView().setMovementMethod(LinkMovementMethod.getInstance());

        query.id(R.id.like_number_tv)
                .text(String.valueOf(styleWeek.getVote_count()))
                .textSize(18f)
                .textColor(getActivity().getResources().getColor(R.color.bt_pink))
                .typeface(typeface);

        query.id(R.id.comments_number_tv)
                .text(String.valueOf(styleWeek.getTotal_comment_count()))
                .textSize(18f)
                .textColor(getActivity().getResources().getColor(R.color.bt_pink))
                .typeface(typeface);

        query.id(R.id.like_btn).clicked(new LikeClickListener(this));
        query.id(R.id.like_rl).clicked(new LikeListClickListener(this));

        updateLikeButton();
        bindCommentViews();
        bindShareButton();
    }

    /**
     * Optimistic like: the vote flips on screen before the request goes out, and
     * LikeRequestCallback flips it back on a server error or an exception.
     */
    final void sendLike(){
        toggleVote();

        Map<String, Object> params = new HashMap<>();
        params.put("blog_id", styleWeek.getId());

        new LikeRequestCallback(this, getActivity())
                .prepare(getString(R.string.base_url) + getString(R.string.api_post_like_style_of_the_week), params, params)
                .setLoading(false)
                .send();
    }

    /**
     * A value of 1 becomes 0 and a count of "12" becomes "11"; any other value becomes 1 and "12"
     * becomes "13". The count is kept as a string and must parse as an int.
     */
    final void toggleVote(){
        if(styleWeek.getIs_user_voted() == 1) {
            styleWeek.setIs_user_voted(0);
            styleWeek.setVote_count(""+(Integer.parseInt(styleWeek.getVote_count()) - 1));
        } else {
            styleWeek.setIs_user_voted(1);
            styleWeek.setVote_count(""+(Integer.parseInt(styleWeek.getVote_count()) + 1));
        }
        query.id(R.id.like_number_tv).text(String.valueOf(styleWeek.getVote_count()));

        updateLikeButton();
    }

    private void updateLikeButton(){
        if(styleWeek.getIs_user_voted() == 1) {
            query.id(R.id.like_btn).background(R.drawable.liked_btn);
        } else {
            query.id(R.id.like_btn).background(R.drawable.like_btn);
        }
    }

    private void bindCommentViews() {
        query.id(R.id.comments_rl).clicked(new CommentsClickListener(this));
        query.id(R.id.comment_btn).clicked(new CommentButtonClickListener(this));
    }
    private void bindShareButton(){
        query.id(R.id.share_btn).textSize(11f).clicked(new ShareClickListener(this));
    }

    @Override
    public void onResponse(BaseObject object, Map<String, Object> params, Map<String, Object> urlParams, String tag) {
        if (tag.equals(getString(R.string.api_get_list_style_of_the_week_detail))) {
            Gson gson = new Gson();

            // Null unless the data holds a "detail" JSON object; a null result shows an alert and
            // leaves the views unbound.
            styleWeek = object.getData().has("detail") && object.getData().get("detail").isJsonObject() ? gson.<StyleWeek>fromJson(String.valueOf(object.getData().getAsJsonObject("detail")), new StyleWeekTypeToken(this).getType()) : null;

            if (styleWeek == null) {
                new DialogHelper().showAlert(getActivity(), getString(R.string.alert_mode_info), Style.ALERT);
            } else {
                bindContent();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here because the click listeners read it later.
        analytics = new AnalyticsTracker(getActivity());
        analytics.trackScreen(getString(R.string.ga_screen_style_of_the_week_detail));

        typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));

        if (getArguments() != null) {
            blogId = getArguments().getInt("blog_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_style_of_the_week_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new ToolbarHelper().setup(getActivity(), getActionBar());
        // query, used by each binding method, must point at this view before bindContent runs.
        query = new AQuery(getActivity(), getView());

        // Without a positive id the held styleWeek is bound directly, so it must be set before the
        // view is created.
        if (blogId > 0) {
            loadDetail();
        } else {
            bindContent();
        }
    }
}
