/*
 * Builds a ColorShareDialog from the colour's screen name, description and first photo URL. The
 * entry needs at least one photo, since get(0) throws on an empty list.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.view.View;

import com.drarevo.buseterim.R;

class ShareClickListener implements View.OnClickListener
{
	final ColorDetailFragment host;

	ShareClickListener(ColorDetailFragment host)
	{
		this.host = host;
	}

	@Override
	public void onClick( View v )
	{
		new ColorShareDialog(
				this,
				host.getActivity(),
				host.colorName + " " + host.getString( R.string.ga_screen_color ),
				host.color.getDescription(),
				host.color.getPhotos().get( 0 ).getPhoto_url() );
	}
}
