/*
 * Loads one colour style entry from the server and shows its photos, its description with tappable
 * hashtags, its like and comment counts, and the buttons that act on it. Arguments select either a
 * colour type, which fetches the first entry of that type's list, or an entry id, which fetches
 * that entry's detail. onResponse parses the reply into color, sets colorType for id loads and
 * then calls bindView. The listener classes in this package read color, colorName and tracker from
 * this fragment. The like button changes the counts at once and relies on LikeRequestCallback to
 * undo the change if the request fails.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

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
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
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

public class ColorDetailFragment extends BaseFragment
{
	/**
	 * Both default to 0, which means "not given". newInstanceByType sets only the type and
	 * newInstanceById sets only the id.
	 */
	private int				colorId, colorType;

	private Typeface		typeface;

	/**
	 * Null until a response has been parsed. The listeners that dereference it are bound only in
	 * bindView, after it has been set.
	 */
	Color					color;
	AnalyticsTracker		tracker;
	/**
	 * Set by applyColorLabel to a fixed label for types 1 to 8 and used to name analytics screens,
	 * analytics events and the share dialog. It stays empty for any other type.
	 */
	String					colorName	= "";

	/**
	 * Wraps each #word in the description with an ExploreLinkSpan. By default \w matches only
	 * ASCII letters, digits and underscore, so a tag ends at the first other character. Each tag's
	 * position is found by searching from the end of the previous tag, so a repeated tag gets its
	 * span at its next occurrence. For "Try #red and #blue", #red spans 4 to 8 and oldHashIndex
	 * becomes 8; #blue is then found 5 characters into " and #blue", so it spans 13 to 18.
	 */
	private SpannableString highlightHashtags( String desc )
	{
		SpannableString commentSpannable = new SpannableString( desc );

		Pattern hashtag = Pattern.compile( "#(\\w+)" );
		Matcher hashtagMatcher = hashtag.matcher( desc );

		int oldHashIndex = 0;
		while( hashtagMatcher.find() )
		{
			commentSpannable.setSpan( new ExploreLinkSpan( hashtagMatcher.group(),
					"color", getActivity() ), desc.substring( oldHashIndex )
					.indexOf( hashtagMatcher.group() )
					+ oldHashIndex, desc.substring( oldHashIndex ).indexOf( hashtagMatcher.group() )
					+ oldHashIndex + hashtagMatcher.group().length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

			// Moves past the current tag so the next search starts after it.
			oldHashIndex += desc.substring( oldHashIndex ).indexOf( hashtagMatcher.group() )
					+ hashtagMatcher.group().length();
		}
		return commentSpannable;
	}

	/**
	 * Only ColorType is stored, so onCreate reads ColorID as 0 and loadColor requests the list for
	 * this type.
	 */
	public static ColorDetailFragment newInstanceByType( int type )
	{
		ColorDetailFragment fragment = new ColorDetailFragment();

		Bundle args = new Bundle();
		args.putInt( "ColorType", type );
		fragment.setArguments( args );

		return fragment;
	}

	/**
	 * Only ColorID is stored, so the colour type is taken from the detail response instead.
	 */
	public static ColorDetailFragment newInstanceById( int id )
	{
		ColorDetailFragment fragment = new ColorDetailFragment();

		Bundle args = new Bundle();
		args.putInt( "ColorID", id );
		fragment.setArguments( args );

		return fragment;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// The font's asset path comes from a string resource, and this typeface is applied to
		// every text view the fragment styles.
		typeface = Typeface.createFromAsset(
				getActivity().getAssets(),
				getString( R.string.font ) );

		tracker = new AnalyticsTracker( getActivity() );

		// Missing keys fall back to 0. With no arguments both values stay 0, and loadColor then
		// requests the detail with color_id 0.
		if( getArguments() != null )
		{

			colorType = getArguments().containsKey( "ColorType" ) ? getArguments().getInt(
					"ColorType" ) : 0;

			colorId = getArguments().containsKey( "ColorID" ) ? getArguments().getInt(
					"ColorID" ) : 0;
		}

	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState )
	{
		// Inflate the layout for this fragment
		return inflater.inflate( R.layout.fragment_color_content, container, false );
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		// query has to exist before loadColor, because onResponse and bindView both use it.
		query = new AQuery( getActivity(), view );

		loadColor();
	}

	/**
	 * Must run only once color is non-null. applyColorLabel runs first so colorName and the label
	 * are set. The toolbar title appends getColorTitle, which is empty for types outside 1 to 8.
	 */
	private void bindView()
	{
		applyColorLabel();

		// new toolbarhelper
		ToolbarHelper toolbar = new ToolbarHelper();

		toolbar.setup( getActivity(), getActionBar(),
				getString( R.string.title_color ) + getColorTitle() );

		ImageOptions options = new ImageOptions();
		options.fileCache = true;
		options.memCache = false;
		options.targetWidth = 640;
		options.animation = AQuery.FADE_IN_NETWORK;

		ViewPager viewPager = (ViewPager) getView().findViewById( R.id.view_pager );
		viewPager.setOverScrollMode( ViewPager.OVER_SCROLL_NEVER );
		// The pager pages through color's photo list. The indicator below is attached to this
		// pager so its dots follow the current page.
		viewPager.setAdapter( new PhotoPagerAdapter( getActivity(), color.getPhotos() ) );

		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) getView().findViewById( R.id.indicator );
		circlePageIndicator.setOverScrollMode( CirclePageIndicator.OVER_SCROLL_NEVER );
		circlePageIndicator.setViewPager( viewPager );

		// LinkMovementMethod lets the ExploreLinkSpans added by highlightHashtags receive taps.
		query.id( R.id.description )
				.text( highlightHashtags( color.getDescription() ) )
				.textSize( 15 )
				.textColor(
						getResources()
								.getColor(
										R.color.bt_black ) )
				.typeface( typeface ).getTextView()
				.setMovementMethod( LinkMovementMethod.getInstance() );

		query.id( R.id.like_number_tv )
				.text( String.valueOf( color.getVote_count() ) )
				.textSize( 18 )
				.textColor(
						getActivity().getResources()
								.getColor(
										R.color.bt_pink ) )
				.typeface( typeface );

		query.id( R.id.comments_number_tv )
				.text( String.valueOf( color.getTotal_comment_count() ) )
				.textSize( 18 )
				.textColor(
						getActivity().getResources()
								.getColor(
										R.color.bt_pink ) )
				.typeface( typeface );

		query.id( R.id.like_btn )
				.clicked( new LikeClickListener( this ) );

		query.id( R.id.like_rl )
				.clicked( new LikeListClickListener( this ) );

		// Draws the button as liked or unliked from the loaded vote state, before any tap.
		updateLikeButton();
		bindCommentButtons();
		bindShareButton();
	}

	/**
	 * The local state is flipped before the request is sent, so the screen changes at once.
	 * LikeRequestCallback calls toggleLike again on an error or exception to undo the flip. The
	 * same color_id map is passed as both parameter maps.
	 */
	final void sendLike()
	{
		toggleLike();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put( "color_id", color.getId() );

		new LikeRequestCallback( this,
				getActivity() )
				.prepare( getString( R.string.base_url ) + getString( R.string.api_post_like_color ),
						params, params )
				.setLoading( false )
				.send();

	}

	/**
	 * Flips the vote flag and moves the count by one in the matching direction. For example, an
	 * entry not voted with 12 votes becomes voted with 13, and a second call returns it to 0 and
	 * 12. A flag other than 1 is treated as not voted and becomes 1.
	 */
	final void toggleLike()
	{
		if( color.getIs_user_voted() == 1 )
		{
			color.setIs_user_voted( 0 );
			color.setVote_count( color.getVote_count() - 1 );
		} else
		{
			color.setIs_user_voted( 1 );
			color.setVote_count( color.getVote_count() + 1 );
		}
		query.id( R.id.like_number_tv ).text( String.valueOf( color.getVote_count() ) );

		updateLikeButton();
	}

	private void updateLikeButton()
	{
		if( color.getIs_user_voted() == 1 )
			query.id( R.id.like_btn ).background( R.drawable.liked_btn );
		else
			query.id( R.id.like_btn ).background( R.drawable.like_btn );
	}

	private void bindCommentButtons()
	{
		query.id( R.id.comments_rl )
				.clicked( new CommentsRowClickListener( this ) );

		query.id( R.id.comment_btn )
				.clicked( new CommentButtonClickListener( this ) );
	}

	private void bindShareButton()
	{
		query.id( R.id.share_btn ).textSize( 11 )
				.clicked( new ShareClickListener( this ) );
	}

	/**
	 * For types 1 to 8 this sets colorName, the matching label image and the label text. Any other
	 * type leaves colorName empty and the label untouched. The screen is tracked in every case, so
	 * type 3 records "Turuncu", a space and the ga_screen_color string.
	 */
	private void applyColorLabel()
	{
		switch( colorType )
		{
		case 1:
			colorName = "Beyaz";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_white );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		case 2:
			colorName = "Kirmizi";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_red );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		case 3:
			colorName = "Turuncu";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_orange );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		case 4:
			colorName = "Pembe";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_pink );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		case 5:
			colorName = "Sari";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_yellow );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		case 6:
			colorName = "Yesil";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_green );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		case 7:
			colorName = "Mavi";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_blue );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		case 8:
			colorName = "Siyah";
			query.id( getView().findViewById( R.id.label_img ) ).image( R.drawable.label_black );
			query.id( getView().findViewById( R.id.label_tv ) )
					.text( getActivity().getResources().getString( R.string.style_suggest ) )
					.typeface( typeface )
					.textSize( 15 )
					.textColor( getResources().getColor( R.color.bt_gray ) );
			break;
		}

		tracker.trackScreen( colorName + " " + getString( R.string.ga_screen_color ) );
	}

	private void loadColor()
	{
		Map<String, Object> params = new HashMap<String, Object>();

		// A nonzero type is sent only without an id; an entry opened by id stays loaded by id after
		// onResponse has taken its type.
		if( colorType != 0 && colorId == 0 )
		{
			params.put( "color_type_id", colorType );

			sendRequest(
					getString( R.string.base_url ) + getString( R.string.api_get_list_color ),
					params ).send();
		} else
		{
			params.put( "color_id", colorId );

			sendRequest(
					getString( R.string.base_url ) + getString( R.string.api_get_color_detail ),
					params ).send();
		}
	}

	/**
	 * Returns the localized colour name for types 1 to 8 and an empty string for any other type.
	 */
	private String getColorTitle()
	{
		String title = "";

		switch( colorType )
		{
		case 1:
			title = getString( R.string.beyaz );
			break;
		case 2:
			title = getString( R.string.kirmizi );
			break;
		case 3:
			title = getString( R.string.turuncu );
			break;
		case 4:
			title = getString( R.string.pembe );
			break;
		case 5:
			title = getString( R.string.sari );
			break;
		case 6:
			title = getString( R.string.yesil );
			break;
		case 7:
			title = getString( R.string.mavi );
			break;
		case 8:
			title = getString( R.string.siyah );
			break;
		}

		return title;
	}

	@Override
	public void onResponse( BaseObject object, Map<String, Object> params,
			Map<String, Object> extraParams, String refId )
	{

		// Responses are told apart by comparing refId with the same endpoint string resources that
		// loadColor uses to build its URLs.
		if( refId.equals( getString( R.string.api_get_list_color ) ) )
		{

			query.id( R.id.color_container ).visible();

			// parse response
			Gson gson = new Gson();

			// Only the first element of the colors array is used. If colors is not an array or is
			// empty, color becomes null and an alert is shown instead of binding.
			color = object.getData().get( "colors" ).isJsonArray() ? ((object.getData().getAsJsonArray( "colors" ).size() > 0) ? gson.fromJson(
					String.valueOf( object.getData().getAsJsonArray( "colors" ).get( 0 ) ),
					new ColorListTypeToken( this ).getType() ) : null) : null;

			if( color == null )
			{
				new DialogHelper().showAlert(
						getActivity(),
						getString( R.string.alert_color_info ),
						Style.ALERT );
			} else
			{
				bindView();
			}

		} else if( refId.equals( getString( R.string.api_get_color_detail ) ) )
		{

			query.id( R.id.color_container ).visible();

			Gson gson = new Gson();

			// The detail must be a JSON object under the detail key. Otherwise an alert is shown
			// and, when the parent is a BackStackFragment, this screen is popped.
			color = object.getData().has( "detail" ) && object.getData().get( "detail" ).isJsonObject() ? gson.fromJson(
					String.valueOf( object.getData().getAsJsonObject( "detail" ) ),
					new ColorDetailTypeToken( this ).getType() ) : null;

			if( color == null )
			{
				new DialogHelper().showAlert(
						getActivity(),
						getString( R.string.alert_color_info ),
						Style.ALERT );

				if( getParentFragment() instanceof BackStackFragment ) ((BackStackFragment) getParentFragment()).popBackStack();
			} else
			{
				// Id loads start with colorType 0, so the type from the reply is copied in before
				// bindView, which uses it for the label, the title and colorName.
				colorType = color.getColor_type_id();
				bindView();
			}

		}

	}

}
