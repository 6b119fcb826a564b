/*
 * A ShareDialog built from the screen name, description and photo URL, which also keeps the
 * ShareClickListener that created it.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.content.Context;

class ColorShareDialog extends com.drarevo.buseterim.common.ShareDialog
{
	final ShareClickListener owner;

	ColorShareDialog(ShareClickListener owner, Context context, String screen, String desc, String photo)
	{
		super( context, screen, desc, photo );
		this.owner = owner;
	}

}
