/*
 * Shows one travel note in detail: a photo pager with indicator, the location and description with
 * tappable hashtags, like and comment counts, and like, comment and share buttons. It starts
 * either from a note passed as JSON, which onCreate parses and which is bound as soon as the view
 * exists, or from a numeric id, in which case onViewCreated requests the detail and onResponse
 * binds it. Likes are optimistic: sendLike toggles the count and button at once, and
 * LikeRequestCallback toggles them back on failure.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.drarevo.buseterim.blog.travel_notes.object.Travel;
import com.drarevo.buseterim.common.comments.adapter.PhotoPagerAdapter;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ExploreLinkSpan;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.keyboardsurfer.android.widget.crouton.Style;

public class TravelNoteFragment extends BaseFragment {
    AnalyticsTracker tracker;
    private Typeface typeface;
    /**
     * Read by the click listeners and the like callback; null until it is parsed from the
     * arguments or from the detail response.
     */
    Travel travel;
    /**
     * Stays 0 when the fragment was built from a note, which is how onViewCreated tells the two
     * start modes apart.
     */
    private int travelId;

    public static TravelNoteFragment newInstanceById(int travelId) {
        TravelNoteFragment fragment = new TravelNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("travel_id", travelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The note is a JSON string that onCreate parses into a Travel.
     */
    public static TravelNoteFragment newInstanceFromNote(String travelNote) {
        TravelNoteFragment fragment = new TravelNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TravelNote", travelNote);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadTravel() {
        Map<String, Object> params = new HashMap<>();
        params.put("travel_id", travelId);
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_travel_detail), params).send();
    }

    private SpannableString linkifyHashtags(String description) {
        SpannableString spannableString = new SpannableString(description);
        // Each match is a # followed by one or more word characters, such as #beach in "at #beach
        // now".
        Pattern p = Pattern.compile("#(\\w+)");
        Matcher matcher = p.matcher(description);
        // length is the end of the last linked tag, and each tag's start is found by searching the
        // text from there, so repeated tags link each occurrence in turn. For "a #x b #y", #x is
        // found at 2 and spans 2 to 4, and length becomes 4; #y is found 3 characters past 4 and
        // spans 7 to 9.
        int length = 0;
        while (matcher.find()) {
            spannableString.setSpan(new ExploreLinkSpan(matcher.group(), "travel", getActivity()), length + description.substring(length).indexOf(matcher.group()), (length + description.substring(length).indexOf(matcher.group())) + matcher.group().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            length += description.substring(length).indexOf(matcher.group()) + matcher.group().length();
        }
        return spannableString;
    }

    private void bindViews() {
        ImageOptions options = new ImageOptions();
        options.fileCache = true;
        options.memCache = false;
        options.targetWidth = 640;
        options.animation = AQuery.FADE_IN_NETWORK;
        // The pager shows every photo of the travel, and the indicator follows its pages.
        ViewPager viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(new PhotoPagerAdapter(getActivity(), travel.getPhotos()));
        CirclePageIndicator indicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
        indicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
        indicator.setViewPager(viewPager);
        this.query.id(R.id.title).text(linkifyHashtags(travel.getLocation())).textSize(18.0f).textColor(getResources().getColor(R.color.black)).typeface(typeface);
        // Only the description gets a link movement method, which is what delivers taps to
        // clickable spans.
        this.query.id(R.id.description).text(linkifyHashtags(travel.getDescription())).textSize(15.0f).textColor(getResources().getColor(R.color.bt_black)).typeface(typeface).getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        this.query.id(R.id.like_number_tv)
                .text(String.valueOf(travel.getVote_count()))
                .textSize(18.0f)
                .textColor(getActivity().getResources().getColor(R.color.bt_pink))
                .typeface(typeface);
        this.query.id(R.id.comments_number_tv)
                .text(String.valueOf(travel.getTotal_comment_count()))
                .textSize(18.0f)
                .textColor(getActivity().getResources().getColor(R.color.bt_pink))
                .typeface(typeface);
        this.query.id(R.id.like_btn).clicked(new LikeClickListener(this));
        this.query.id(R.id.like_rl).clicked(new LikeListListener(this));
        // The like button's drawable is set from the current vote state before the other buttons
        // are wired.
        refreshLikeButton();
        setupCommentButtons();
        setupShareButton();
    }

    final void sendLike() {
        // The screen changes before the request is sent; the callback undoes the change if the
        // request fails.
        updateLikeState();
        Map<String, Object> params = new HashMap<>();
        params.put("travel_id", travel.getId());
        // The same map is passed as both the request params and the extra params, and no loading
        // indicator is shown.
        new LikeRequestCallback(this, getActivity()).prepare(getString(R.string.base_url) + getString(R.string.api_post_like_travel), params,params).setLoading(false).send();
    }

    // Toggles the user's vote locally; also used to roll back when the like request fails
    final void updateLikeState() {
        // Example: a vote count of "5" with the user not having voted becomes voted with "6", and
        // a second call gives back "5" and not voted. The count is kept as a string and parsed on
        // each call.
        if (travel.getIs_user_voted() == 1) {
            travel.setIs_user_voted(0);
            travel.setVote_count("" + (Integer.parseInt(travel.getVote_count()) - 1));
        } else {
            travel.setIs_user_voted(1);
            travel.setVote_count("" + (Integer.parseInt(travel.getVote_count()) + 1));
        }
        this.query.id(R.id.like_number_tv).text(String.valueOf(travel.getVote_count()));
        refreshLikeButton();
    }

    private void refreshLikeButton() {
        if (travel.getIs_user_voted() == 1) {
            this.query.id(R.id.like_btn).background(R.drawable.liked_btn);
        } else {
            this.query.id(R.id.like_btn).background(R.drawable.like_btn);
        }
    }

    private void setupCommentButtons() {
        this.query.id(R.id.comments_rl).clicked(new CommentListener(this));
        this.query.id(R.id.comment_btn).clicked(new CommentButtonListener(this));
    }

    private void setupShareButton() {
        this.query.id(R.id.share_btn).textSize(11.0f).clicked(new ShareClickListener(this));
    }

    @Override
    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        if (url.equals(getString(R.string.api_get_travel_detail))) {
            Gson gson = new Gson();
            // A missing or non-object detail leaves travel null.
            this.travel = baseObject.getData().has("detail") && baseObject.getData().get("detail").isJsonObject() ? gson.fromJson(String.valueOf(baseObject.getData().getAsJsonObject("detail")), new TravelTypeToken(this).getType()) : null;
            // The toolbar is set even when parsing fails, with an empty title in that case.
            new ToolbarHelper().setup(getActivity(), getActionBar(), this.travel != null ? this.travel.getLocation() : "").apply();
            if (this.travel == null) {
                // With no travel, only an alert is shown and no view is bound.
                new DialogHelper().showAlert(getActivity(), getString(R.string.alert_mode_info), Style.ALERT);
            } else {
                bindViews();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tracker = new AnalyticsTracker(getActivity());
        this.tracker.trackScreen(getString(R.string.ga_screen_travel_content));
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
        // A note argument takes precedence over an id when both are present.
        if (getArguments() != null) {
            if (getArguments().containsKey("TravelNote")) {
                this.travel = new Gson().fromJson(getArguments().getString("TravelNote"), Travel.class);
            } else if (getArguments().containsKey("travel_id")) {
                this.travelId = getArguments().getInt("travel_id");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_travel_note_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The AQuery has to exist before either path, since bindViews and the later response
        // handling both use it.
        this.query = new AQuery(getActivity(), getView());
        if (this.travelId > 0) {
            loadTravel();
        } else {
            bindViews();
        }
    }
}
