/*
 * Shows eight colour seek bars that act as slide-to-open controls, each bound to a SeekBarListener
 * that carries its colour type from 1 to 8. When a slide is released far enough, the listener
 * calls selectColor. selectColor resets the bar and pushes a ColorDetailFragment for that type
 * onto the parent BackStackFragment. query must be created in onViewCreated before setupSeekBars,
 * since the bars are looked up through it.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class ChooseColorFragment extends BaseFragment
{
	private AnalyticsTracker tracker;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState )
	{
		return inflater.inflate( R.layout.fragment_choose_color, container, false );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		tracker = new AnalyticsTracker( getActivity() );
		tracker.trackScreen( getString( R.string.ga_screen_choose_color ) );
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		ToolbarHelper toolbar = new ToolbarHelper();

		toolbar.setup( getActivity(), getActionBar(),
				getString( R.string.title_choose_color ) );

		query = new AQuery( getActivity(), view );

		setupSeekBars();
	}

	private void setupSeekBars()
	{
		// each seek bar opens the colour type with the given id (1-8)
		bindSeekBar( query.id( R.id.sb_white ).getSeekBar(), 1 );
		bindSeekBar( query.id( R.id.sb_red ).getSeekBar(), 2 );
		bindSeekBar( query.id( R.id.sb_orange ).getSeekBar(), 3 );
		bindSeekBar( query.id( R.id.sb_pink ).getSeekBar(), 4 );
		bindSeekBar( query.id( R.id.sb_yellow ).getSeekBar(), 5 );
		bindSeekBar( query.id( R.id.sb_green ).getSeekBar(), 6 );
		bindSeekBar( query.id( R.id.sb_blue ).getSeekBar(), 7 );
		bindSeekBar( query.id( R.id.sb_black ).getSeekBar(), 8 );
	}

	/**
	 * Starting at 0 makes every bar begin fully left, so only a fresh slide past the listener's
	 * threshold opens a colour.
	 */
	public void bindSeekBar( SeekBar seekbar, int colorIndex )
	{
		seekbar.setProgress( 0 );
		seekbar.setOnSeekBarChangeListener( new SeekBarListener( this, colorIndex ) );
	}

	/**
	 * Package-private so SeekBarListener can call it. The parent fragment must be a
	 * BackStackFragment for the cast below to succeed.
	 */
	void selectColor( int colorIndex, SeekBar sb )
	{
		// Resetting before navigating leaves the bar at its start when the user comes back to this
		// screen.
		sb.setProgress( 0 );

		// pass selected colorIndex to next fragment
		((BackStackFragment) getParentFragment()).showFragment(
				ColorDetailFragment.newInstanceByType( colorIndex ), true );
	}

}
