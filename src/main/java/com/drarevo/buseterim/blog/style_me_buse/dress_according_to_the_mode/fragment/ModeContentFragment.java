/*
 * Shows one outfit mode, built with either a mode type from the picker or a mode id. onViewCreated
 * creates the AQuery helper and calls loadMode, which requests either the list for a type, keeping
 * its first entry, or one mode's detail. onResponse parses the reply with Gson into the shared
 * mode field and calls bindModeContent. That method fills the toolbar, label, photo pager,
 * hashtag-linked description and counters, and attaches the listener classes. Those listeners read
 * mode, modeLabel and tracker directly, and a like is flipped locally by toggleVote before
 * ModeVoteCallback reports it.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.object.Mode;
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

public class ModeContentFragment extends BaseFragment {
	
	/**
	 * Mode tip id'si
	 */
	private int modeType;
	/**
	 * Read when it is set or modeType is 0. newInstance sets it as ModeID, so the mode is loaded
	 * by id through the detail call.
	 */
	private int modeId;
	/**
	 * Null until onResponse parses a reply, and set back to null whenever parsing fails. The
	 * listeners and toggleVote dereference it, so they are attached only in bindModeContent, after
	 * it holds a Mode.
	 */
	Mode mode;
	/**
	 * Loaded once per fragment creation from the asset path in R.string.font, then applied to
	 * every styled text view.
	 */
	private Typeface typeface;
	/**
	 * Shared with the listener classes, which log their click events through it.
	 */
	AnalyticsTracker tracker;
	/**
	 * Set by bindLabel for types 1 to 6 and prefixed to every analytics screen name. For example,
	 * type 3 gives "Mutlu " followed by ga_screen_mode. A type outside 1 to 6 leaves it empty, so
	 * the name starts with a space.
	 */
	String modeLabel = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
		tracker = new AnalyticsTracker(getActivity());
		
		// A missing key becomes 0, which loadMode reads as "not given". newInstance sets only
		// ModeID and newInstanceForType sets only ModeType.
		if(getArguments() != null){
			modeType = getArguments().containsKey("ModeType") ? getArguments().getInt("ModeType") : 0;
			modeId = getArguments().containsKey("ModeID") ? getArguments().getInt("ModeID") : 0;
		}
	}
	
	/**
	 * Mode object'ten content'i doldurur. Baslik, etiket, photo slider, 
	 * Mode description, likes, yorum ve share butonlarını hazırlar, dinleyiciler ekler. 
	 */
	private void bindModeContent(){
		// The title is title_mode followed by getModeName(), so modeType must already hold the
		// final type. On the detail path, onResponse sets it just before calling this method.
		new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_mode) + getModeName());
		bindLabel();
		ImageOptions options = new ImageOptions();
		options.fileCache = true;
		options.memCache = false;
		options.targetWidth = 640;
		options.animation = AQuery.FADE_IN_NETWORK;
		
		// The pager shows one page per entry of mode.getPhotos(), and the indicator follows
		// whichever page is current.
		ViewPager viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
		viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
		PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getActivity(), mode.getPhotos());
		viewPager.setAdapter(photoPagerAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
		indicator.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
		indicator.setViewPager(viewPager);
		
		// LinkMovementMethod is what lets the ExploreLinkSpan hashtag spans built by
		// buildDescription respond to taps.
		query.id(R.id.description).text(buildDescription(mode.getDescription())).textSize(15).textColor(getResources().getColor(R.color.bt_black)).typeface(typeface).getTextView().setMovementMethod(LinkMovementMethod.getInstance());
		
		// Both counters show the counts from the reply. Only like_number_tv is rewritten later, by
		// toggleVote.
		query.id(R.id.like_number_tv).text(String.valueOf(mode.getVote_count())).textSize(18).textColor(getActivity().getResources().getColor(R.color.bt_pink)).typeface(typeface);
		query.id(R.id.comments_number_tv).text(String.valueOf(mode.getTotal_comment_count())).textSize(18).textColor(getActivity().getResources().getColor(R.color.bt_pink)).typeface(typeface);
		query.id(R.id.like_btn).clicked(new LikeClickListener(this));
		query.id(R.id.like_rl).clicked(new LikeListClickListener(this));
		
		updateLikeButton();
		bindCommentButtons();
		bindShareButton();

	}
	
	/**
	 * Take a description of the mode and build it into a SpannableString because we must recognize hashtags
	 * and create clickable links from it.
	 * @param text mode description
	 * @return SpannableString
	 */
	private SpannableString buildDescription(String text){
		SpannableString description = new SpannableString(text);
		Pattern hashtagPattern;
		// group() includes the '#', so both the span and the text passed to ExploreLinkSpan start
		// with it. \w+ ends a tag at a space or punctuation.
		hashtagPattern = Pattern.compile("#(\\w+)");
		Matcher hashtagMatcher = hashtagPattern.matcher(text);
		// Each tag's start is found with indexOf after indexChecker, the end of the previous tag.
		// For "a #x b #y" the first span is 2 to 4 and indexChecker becomes 4; the second search
		// finds "#y" at offset 3, giving 7 to 9 and indexChecker 9.
		int indexChecker = 0;
		while(hashtagMatcher.find()){
			description.setSpan(
					new ExploreLinkSpan(hashtagMatcher.group(), "mode", getActivity()), 
					text.substring(indexChecker).indexOf(hashtagMatcher.group()) + indexChecker, 
					text.substring(indexChecker).indexOf(hashtagMatcher.group()) + indexChecker + hashtagMatcher.group().length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			indexChecker += text.substring(indexChecker).indexOf(hashtagMatcher.group()) + hashtagMatcher.group().length();
		}
		return description;
	}
	
	/**
	 * Verilen mod id'si için yeni bir ModeContentFragment olustur.
	 * @param modeId mode id'si
	 * @return A ModeContentFragment instance
	 */
	public static ModeContentFragment newInstance(int modeId){
		ModeContentFragment modeContentFragment = new ModeContentFragment();
		
		Bundle args = new Bundle();
		// Only ModeID is set, so modeType stays 0 and loadMode takes the detail path. The type is
		// then learned from the response.
		args.putInt("ModeID", modeId);
		modeContentFragment.setArguments(args);
		
		return modeContentFragment;
	}
	
	/**
	 * Verilen mod tipi için yeni bir ModeContentFragment olustur.
	 * @param modeType mode tipi
	 * @return A ModeContentFragment instance
	 */
	public static ModeContentFragment newInstanceForType(int modeType){
		ModeContentFragment modeContentFragment = new ModeContentFragment();
		
		Bundle args = new Bundle();
		// Only ModeType is set, so modeId stays 0 and loadMode requests the list for this type.
		args.putInt("ModeType", modeType);
		modeContentFragment.setArguments(args);
		
		return modeContentFragment;
	}
	
	/**
	 * Modun begeni durumunu degistirir ve
	 * API'ye bildirir
	 */
	final void postLike(){
		
		// The vote is flipped before the request so the screen updates at once. ModeVoteCallback
		// calls toggleVote again on failure, and two flips restore the original state and count.
		toggleVote();
		
		Map < String, Object > params = new HashMap < String, Object > ();
		params.put("mode_id", mode.getId());
		new ModeVoteCallback(this, getActivity()).prepare(getString(R.string.base_url) + getString(R.string.api_post_like_mode), params, params)
				.setLoading(false)
				.send();
		

	}
	
	/**
	 * Modun begeni durumunu ve begeni sayısını tersine çevir, begeni butonu durumunu güncelle
	 */
	final void toggleVote(){
		// Any value other than 1 counts as not voted. Voted 1 with 10 votes becomes 0 with 9;
		// voted 0 with 9 becomes 1 with 10.
		if(mode.getIs_user_voted() == 1){
			mode.setIs_user_voted(0);
			mode.setVote_count( (mode.getVote_count() - 1));
		}
		else {
			mode.setIs_user_voted(1);
			mode.setVote_count( (mode.getVote_count() + 1));
		}
		// Only the number is replaced; the size, color and typeface set in bindModeContent stay.
		query.id(R.id.like_number_tv).text(String.valueOf(mode.getVote_count()));
		
		updateLikeButton();
	}
	
	/**
	 * The like button has two states.
	 */
	private void updateLikeButton(){
		if(mode.getIs_user_voted() == 1){
			query.id(R.id.like_btn).background(R.drawable.liked_btn);
		} else {
			query.id(R.id.like_btn).background(R.drawable.like_btn);
		}
	}
	
	/**
	 * Modun yorumlarına erişme butonlarına dinleyiciler iliştir.
	 */
	private void bindCommentButtons(){
		// The comment count area and the comment button get separate listener objects that perform
		// the same steps.
		query.id(R.id.comments_rl).clicked(new CommentsClickListener(this));
		query.id(R.id.comment_btn).clicked(new CommentButtonClickListener(this));
	}
	/**
	 * Paylasma butonuna dinleyici ekler
	 */
	private void bindShareButton(){
		query.id(R.id.share_btn).textSize(11).clicked(new ShareClickListener(this));
	}

	/**
	 * Look up the label needed for this mode and insert it on the content panel.
	 */
	private void bindLabel(){
		// Types 1 to 6 match the picker's buttons. Each case sets modeLabel, a label image and the
		// shared style_suggest text. Any other type leaves the label views untouched and modeLabel
		// as it was.
		switch (modeType) {
		case 1:
			modeLabel = "Guzel";
			query.id( getView().findViewById(R.id.label_img)).image(R.drawable.label_beuty);
			query.id( getView().findViewById(R.id.label_tv)).text(getActivity().getResources().getString(R.string.style_suggest)).typeface(typeface).textSize(15).textColor(getResources().getColor(R.color.bt_gray));

			break;
		case 2:
			modeLabel = "Asik";
			query.id( getView().findViewById(R.id.label_img)).image(R.drawable.label_inlove);
			query.id( getView().findViewById(R.id.label_tv)).text(getActivity().getResources().getString(R.string.style_suggest)).typeface(typeface).textSize(15).textColor(getResources().getColor(R.color.bt_gray));

			break;
		case 3:
			modeLabel = "Mutlu";
			query.id( getView().findViewById(R.id.label_img)).image(R.drawable.label_happy);
			query.id( getView().findViewById(R.id.label_tv)).text(getActivity().getResources().getString(R.string.style_suggest)).typeface(typeface).textSize(15).textColor(getResources().getColor(R.color.bt_gray));

			break;
		case 4:
			modeLabel = "Sexy";
			query.id( getView().findViewById(R.id.label_img)).image(R.drawable.label_sexy);
			query.id( getView().findViewById(R.id.label_tv)).text(getActivity().getResources().getString(R.string.style_suggest)).typeface(typeface).textSize(15).textColor(getResources().getColor(R.color.bt_gray));

			break;
		case 5:
			modeLabel = "Uzgun";
			query.id( getView().findViewById(R.id.label_img)).image(R.drawable.label_sad);
			query.id( getView().findViewById(R.id.label_tv)).text(getActivity().getResources().getString(R.string.style_suggest)).typeface(typeface).textSize(15).textColor(getResources().getColor(R.color.bt_gray));

			break;
		case 6:
			modeLabel = "Ofkeli";
			query.id( getView().findViewById(R.id.label_img)).image(R.drawable.label_angry);
			query.id( getView().findViewById(R.id.label_tv)).text(getActivity().getResources().getString(R.string.style_suggest)).typeface(typeface).textSize(15).textColor(getResources().getColor(R.color.bt_gray));

			break;
		}
		// This runs on every bind, including an unmatched type, so a screen view is logged each
		// time a mode is shown.
		tracker.trackScreen(modeLabel + " " + getString(R.string.ga_screen_mode));
	}

	/**
	 * Modun detaylarını yükle
	 */
	private void loadMode() {
		Map < String, Object > params = new HashMap < String, Object > ();
	
		// A nonzero type is sent only without an id; a mode opened by id stays loaded by id after
		// onResponse has taken its type.
		if( modeType != 0 && modeId == 0){
			params.put("mode_type_id", modeType);
			sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_mode), params)
				.send();
		}
		else{
			// This branch is taken whenever modeId is nonzero, and also when both values are 0, in
			// which case mode_id 0 is sent.
			params.put("mode_id", modeId);
			sendRequest(getString(R.string.base_url) + getString(R.string.api_get_mode_detail), params)
				.send();
		}
	}
	
	/**
	 * Give the name of the label.
	 * @return mode name
	 */
	private String getModeName(){
		String modeName = "";
		// Uses the same 1 to 6 mapping as bindLabel but returns localized names. Any other type
		// returns an empty string, so the title is just title_mode.
		switch (modeType) {
		case 1:
			modeName = getString(R.string.guzel_str);
			break;
		case 2:
			modeName = getString(R.string.asik_str);
			break;
		case 3:
			modeName = getString(R.string.mutlu_str);
			break;
		case 4:
			modeName = getString(R.string.sexy_str);
			break;
		case 5:
			modeName = getString(R.string.uzgun_str);
			break;
		case 6:
			modeName = getString(R.string.ofkeli_str);
			break;
		}
		
		return modeName;
	}
	
	@Override
	public void onResponse(BaseObject response, Map<String, Object> parameters,
			Map<String, Object> extraParams, String tag) {
		// Dispatches on whether the tag equals the list or the detail endpoint resource. A reply
		// with any other tag is ignored.
		if (tag.equals(getString(R.string.api_get_list_mode))) {
			
			// The container is made visible before parsing, so it shows even when the alert is
			// raised.
			query.id(R.id.mode_container).visible();
			
			Gson gson = new Gson();
			JsonArray modes = null;
			
			// Only the first entry of a "modes" array is used. A non-array value or an empty array
			// leaves mode null and leads to the alert.
			if(response.getData().get("modes").isJsonArray())
				modes = response.getData().getAsJsonArray("modes");
			
			mode = null;
			if(modes != null){
				if(modes.size() > 0)
					mode = gson.fromJson(String.valueOf(modes.get(0)), new ModeTypeToken(this).getType());
			}
			
			// A failed list load only shows the alert; this fragment stays on screen.
			if(mode == null){
				new DialogHelper().showAlert(getActivity(), getString(R.string.alert_mode_info), Style.ALERT);
			} else {
				bindModeContent();
			}
			
		} else if (tag.equals(getString(R.string.api_get_mode_detail))) {

			query.id(R.id.mode_container).visible();
			
			Gson gson = new Gson();
			JsonObject modeDetail = null;
			
			// "detail" must be present and be a JSON object; otherwise mode stays null.
			if(response.getData().has("detail") && response.getData().get("detail").isJsonObject())
				modeDetail = response.getData().getAsJsonObject("detail");
			
			mode = null;
			if(modeDetail != null){
				mode = gson.fromJson(String.valueOf(modeDetail), new ModeDetailTypeToken(this).getType());
			}
			
			if(mode == null){
				new DialogHelper().showAlert(getActivity(), getString(R.string.alert_mode_info), Style.ALERT);
				// Unlike the list path, a failed detail load also pops this fragment, when the
				// parent is a BackStackFragment.
				if (getParentFragment() instanceof BackStackFragment) ((BackStackFragment) getParentFragment()).popBackStack();
			} else {
				// Taking the type from the reply before binding lets bindLabel and getModeName
				// show the right label and title for a mode opened by id.
				modeType = mode.getMode_type_id();
				bindModeContent();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves attaching the view to the fragment machinery.
		return inflater.inflate(R.layout.fragment_mode_content, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Must be created before loadMode, because onResponse and the binding methods all go
		// through query.
		query = new AQuery(getActivity(), view);
		
		/**
		 * Load the current mode.
		 */
		loadMode();
	}

}
