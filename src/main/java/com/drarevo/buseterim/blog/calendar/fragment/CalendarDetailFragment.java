/*
 * Shows one Calendar entry: its photo, a title with tag links, vote and comment counts, and
 * buttons to like, list likers, comment, zoom and share. newInstance stores the id in the
 * arguments and onCreate reads it. onViewCreated then either binds an entry that is already loaded
 * or requests it, and onResponse parses the reply's detail object into calendar and binds it or
 * shows an alert. Liking is optimistic: toggleLike changes the count and icon at once, and
 * LikeRequestCallback calls toggleLike again to undo the change if the request fails. The click
 * listeners read calendar and tracker straight from this fragment.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.ImageOptions;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.blog.calendar.object.Calendar;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ExploreLinkSpan;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.keyboardsurfer.android.widget.crouton.Style;

public class CalendarDetailFragment extends BaseFragment {
	/**
	 * Stays 0 when the fragment has no arguments.
	 */
	private int calendarId;
	/**
	 * Null until a detail response arrives; bindViews, which attaches every listener that reads
	 * it, runs only once it is non-null.
	 */
	Calendar calendar;
	AnalyticsTracker tracker;
	private Typeface typeface;

	public static CalendarDetailFragment newInstance(int calendarId) {
		final CalendarDetailFragment fm = new CalendarDetailFragment();
		final Bundle args = new Bundle();
		args.putInt("calendar_id", calendarId);
		fm.setArguments(args);
		return fm;
	}

	/**
	 * The reply comes back through onResponse, which recognises it by the detail API name.
	 */
	private void requestDetail() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("calendar_id", calendarId);

		sendRequest(getString(R.string.base_url) + getString(R.string.api_get_calendar_detail), params).send();
	}

	/**
	 * Needs query and a non-null calendar; query is built in onViewCreated before either caller
	 * can reach here.
	 */
	private void bindViews() {
		ImageOptions options  = new ImageOptions();
		options.fileCache = true;
		options.memCache = true;
		options.animation = AQuery.FADE_IN_NETWORK;
		query.id(R.id.feed_img).progress(R.id.marker_progress).image(calendar.getPhoto_url(), options).clicked(new ImageZoomClickListener(this));
		query.id(R.id.description).text(linkifyTags(calendar.getTitle())).textSize(15.0F).textColor(getResources().getColor(R.color.bt_black)).typeface(typeface).getTextView().setMovementMethod(LinkMovementMethod.getInstance());
		query.id(R.id.like_number_tv).text(String.valueOf(calendar.getVote_count())).textSize(18.0F).textColor(getActivity().getResources().getColor(R.color.bt_pink)).typeface(typeface);
		query.id(R.id.comments_number_tv).text(String.valueOf(calendar.getTotal_comment_count())).textSize(18.0F).textColor(getActivity().getResources().getColor(R.color.bt_pink)).typeface(typeface);
		query.id(R.id.like_btn).clicked(new LikeClickListener(this));
		query.id(R.id.like_rl).clicked(new LikeListClickListener(this));
		updateLikeIcon();
		bindCommentActions();
		bindShareAction();
	}
	
	/**
	 * Spans every #word in text with an ExploreLinkSpan. Offsets come from searching the text past
	 * the previous tag, so repeated tags land on successive occurrences: for "Hi #a and #b" the
	 * first span is 3 to 5 and lastLength becomes 5, then "#b" is found 5 into " and #b", giving
	 * 10 to 12.
	 */
	private SpannableString linkifyTags(String text) {
		final SpannableString spannableString = new SpannableString(text);
		int lastLength = 0;
		Pattern pattern = Pattern.compile("#(\\w+)");
		Matcher matcher = pattern.matcher(text);
		while(matcher.find()) {
			String tmp = text.substring(lastLength);
			int startIndex = tmp.indexOf(matcher.group());
			spannableString.setSpan(new ExploreLinkSpan(matcher.group(), "calendar", getActivity()),
					lastLength + startIndex,
					(lastLength + startIndex + matcher.group().length()),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			lastLength += tmp.indexOf(matcher.group()) + matcher.group().length();
		}
		return spannableString;
	}

	/**
	 * Flips the vote locally before sending so the screen updates without waiting; the same map is
	 * passed twice to prepare, and LikeRequestCallback reverts the flip on failure.
	 */
	final void onLikeClicked() {
		toggleLike();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("calendar_id", calendar.getId());

		new LikeRequestCallback(this, getActivity())
		.prepare(getString(R.string.base_url) + getString(R.string.api_post_like_calendar), params, params)
		.setLoading(false)
		.send();
	}

	/**
	 * Any is_user_voted other than 1 counts as not voted and becomes 1. Two calls restore the
	 * first state, and that is how a failed like is undone: voted with 12 votes becomes not voted
	 * with 11, then voted with 12 again.
	 */
	final void toggleLike() {
		if(calendar.getIs_user_voted() == 1) {
			calendar.setIs_user_voted(0);
			calendar.setVote_count(calendar.getVote_count() - 1);
		} else {
			calendar.setIs_user_voted(1);
			calendar.setVote_count(calendar.getVote_count() + 1);
		}
		query.id(R.id.like_number_tv).text(String.valueOf(calendar.getVote_count()));
		updateLikeIcon();
	}

	private void updateLikeIcon() {
		if(calendar.getIs_user_voted() == 1) {
			query.id(R.id.like_btn).background(R.drawable.liked_btn);
		} else {
			query.id(R.id.like_btn).background(R.drawable.like_btn);
		}
	}
	
	private void bindCommentActions() {
		query.id(R.id.comments_rl).clicked(new CommentsClickListener(this));
		query.id(R.id.comment_btn).clicked(new CommentButtonClickListener(this));
	}
	
	private void bindShareAction() {
		query.id(R.id.share_btn).textSize(11.0F).clicked(new ShareClickListener(this));
	}

	@Override
	public void onResponse(BaseObject baseObject,
			Map<String, Object> params, Map<String, Object> extraParams,
			String apiName) {
		// Only the detail API is handled here.
		if(apiName.equals(getString(R.string.api_get_calendar_detail))) {
			Gson gson = new Gson();
			Calendar tmp = null;

			// A missing or non-object detail leaves tmp null, so calendar is cleared and the info
			// alert shows in place of the views.
			if(baseObject.getData().has("detail") && baseObject.getData().get("detail").isJsonObject()) {
				tmp = gson.fromJson(String.valueOf(baseObject.getData().getAsJsonObject("detail")),
						new CalendarDetailTypeToken(this).getType());
			}

			calendar = tmp;
			if(tmp != null) {
				bindViews();
			} else {
				new DialogHelper().showAlert(getActivity(), getString(R.string.alert_mode_info), Style.INFO);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new AnalyticsTracker(getActivity());
		tracker.trackScreen(getString(R.string.ga_screen_fashion_calendar_content));
		typeface = Typeface.createFromAsset(
				getActivity().getAssets(),
				getString(R.string.font)
		);
		if (getArguments() != null) {
			calendarId = getArguments().getInt("calendar_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fashion_calendar_content, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		new ToolbarHelper().setup(getActivity(), getActionBar());
		// query has to exist before bindViews uses it.
		query = new AQuery(getActivity(), getView());
		// calendar outlives a view that is only recreated, so the new view binds from it without a
		// second request.
		if(calendar != null) {
			bindViews();
		} else {
			requestDetail();
		}
	}
}
