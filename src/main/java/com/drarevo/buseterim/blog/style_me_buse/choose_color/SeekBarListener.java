/*
 * Turns a colour seek bar into a slide-to-open control. Nothing happens while the bar is dragged;
 * on release, the bar either returns to the start or opens its colour through
 * ChooseColorFragment.selectColor.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import com.nineoldandroids.animation.ObjectAnimator;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final ChooseColorFragment	fragment;
	final int					colorIndex;

	SeekBarListener( ChooseColorFragment fragment, int colorIndex )
	{
		this.fragment = fragment;
		this.colorIndex = colorIndex;
	}

	@Override
	public void onProgressChanged( SeekBar seekBar, int progress,
			boolean fromUser )
	{}

	@Override
	public void onStartTrackingTouch( SeekBar seekBar )
	{}

	@Override
	public void onStopTrackingTouch( SeekBar seekBar )
	{

		// A release below 85 counts as an unfinished slide, so 84 snaps back while 85 opens the
		// colour.
		if( seekBar.getProgress() < 85 )
		{

			// On versions above HONEYCOMB_MR2, ObjectAnimator moves the progress property back to
			// 0 over 500 ms; older versions jump straight to 0.
			if( Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 )
			{
				ObjectAnimator anim = ObjectAnimator.ofInt( seekBar, "progress", new int[]{ 0 } );
				anim.setDuration( 500L );
				anim.setInterpolator( new DecelerateInterpolator() );
				anim.start();
			} else
			{
				seekBar.setProgress( 0 );
			}

		} else
		{

			if( Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 )
			{
				fragment.selectColor( colorIndex, seekBar );
			} else
			{
				// Older versions first fill the bar to 100, and selectColor then resets it to 0.
				seekBar.setProgress( 100 );
				fragment.selectColor( colorIndex, seekBar );
			}

		}
	}
}
