/*
 * Handles the comment button by logging an analytics event under the colour's screen name, then
 * opening CommentActivity with the entry's color_id. It reads color from the host, so the host
 * must have finished loading.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentButtonClickListener implements View.OnClickListener
{
	final ColorDetailFragment host;

	CommentButtonClickListener(ColorDetailFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick( View v )
	{
		host.tracker.trackEvent( host.colorName + " "
				+ host.getString( R.string.ga_screen_color ),
				host.getString( R.string.ga_like_list ) );

		Intent intent = new Intent( host.getActivity(), CommentActivity.class );
		intent.putExtra( "color_id", host.color.getId() );
		host.startActivity( intent );
	}
}
