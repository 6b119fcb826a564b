/*
 * Logs a like event under the colour's screen name, then calls sendLike, which flips the like
 * state at once and sends the request.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener
{
	final ColorDetailFragment host;

	LikeClickListener(ColorDetailFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick( View v )
	{
		host.tracker.trackEvent(
				host.colorName + " " + host.getString( R.string.ga_screen_color ),
				host.getString( R.string.ga_like ) );
		host.sendLike();
	}
}
