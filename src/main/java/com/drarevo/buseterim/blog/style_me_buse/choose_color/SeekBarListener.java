package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

/**
 * Acts only on release; progress changes during the drag are ignored.
 */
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

		// Releasing below 85 cancels the drag. Releasing at 85 or more opens the colour.
		if( seekBar.getProgress() < 85 )
		{

			if( Build.VERSION.SDK_INT > 13 )
			{
				com.a.a.i anim = com.a.a.i.a( seekBar, "progress", new int[]{ 0 } );
				anim.a( 500L );
				anim.a( new DecelerateInterpolator() );
				anim.a();
			} else
			{
				seekBar.setProgress( 0 );
			}

		} else
		{

			if( Build.VERSION.SDK_INT > 13 )
			{
				fragment.selectColor( colorIndex, seekBar );
			} else
			{
				// On API 13 and lower the bar jumps to the end before the colour opens.
				seekBar.setProgress( 100 );
				fragment.selectColor( colorIndex, seekBar );
			}

		}
	}
}
