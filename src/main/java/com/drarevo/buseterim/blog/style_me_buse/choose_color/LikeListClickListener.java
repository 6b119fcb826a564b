/*
 * Handles taps on the like count row by logging an event under the colour's screen name and
 * opening LikeListActivity with the entry's color_id. It reads color from the host, so the host
 * must have finished loading.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListClickListener implements View.OnClickListener
{
	final ColorDetailFragment host;

	LikeListClickListener(ColorDetailFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick( View v )
	{
		host.tracker.trackEvent( host.colorName + " "
				+ host.getString( R.string.ga_screen_color ),
				host.getString( R.string.ga_like_list ) );

		Intent intent = new Intent( host.getActivity(), LikeListActivity.class );
		intent.putExtra( "color_id", host.color.getId() );
		host.startActivity( intent );
	}
}
