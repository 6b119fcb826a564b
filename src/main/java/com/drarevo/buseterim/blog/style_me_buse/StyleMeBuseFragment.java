/*
 * Shows the style menu with three buttons, each of which pushes a different sub-screen (mode
 * picker, weather, colour chooser) onto the parent BackStackFragment. onCreate records the screen
 * view. onViewCreated sets the toolbar title and binds the buttons through the inherited query
 * field. The click handlers then do the navigation.
 */
package com.drarevo.buseterim.blog.style_me_buse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.blog.style_me_buse.choose_color.ChooseColorFragment;
import com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment.ModePickerFragment;
import com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather.WeatherFragment;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class StyleMeBuseFragment extends BaseFragment
{
	private AnalyticsTracker tracker;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState )
	{
		return inflater.inflate( R.layout.fragment_style_me_buse_menu, container, false );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// A new tracker is made for each fragment instance and records this screen once, when the
		// fragment is created.
		tracker = new AnalyticsTracker( getActivity() );
		tracker.trackScreen( getString( R.string.ga_screen_style_me_buse ) );
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		ToolbarHelper toolbar = new ToolbarHelper();
		toolbar.setup( getActivity(), getActionBar(),
				getString( R.string.title_style_me_buse ) );

		// AQuery binds clicks by method name and calls these public methods by reflection with the
		// clicked View. Renaming a handler breaks its button without a compile error.
		query = new AQuery( getActivity(), view );
		query.id( R.id.moduna_gore_giyin_btn ).clicked( this, "moduna_gore_giyin" );
		query.id( R.id.bu_havada_ne_giyilir_btn ).clicked( this, "bu_havada_ne_giyilir" );
		query.id( R.id.renginin_sec_tarzini_belirle_btn ).clicked( this,
				"renginin_sec_tarzini_belirle" );
	}

	/**
	 * The parent fragment must be a BackStackFragment, or the cast throws ClassCastException. The
	 * same holds for the two handlers below.
	 */
	public void moduna_gore_giyin( View view )
	{
		((BackStackFragment) getParentFragment()).showFragment( new ModePickerFragment(),
				true );
	}

	public void bu_havada_ne_giyilir( View view )
	{
		((BackStackFragment) getParentFragment()).showFragment( new WeatherFragment(),
				true );
	}

	public void renginin_sec_tarzini_belirle( View view )
	{
		((BackStackFragment) getParentFragment()).showFragment( new ChooseColorFragment(),
				true );
	}
}
