/*
 * Gives Gson the Color type for parsing the detail object in onResponse.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import com.google.gson.reflect.TypeToken;

class ColorDetailTypeToken extends TypeToken<Color>
{
	final ColorDetailFragment host;

	ColorDetailTypeToken(ColorDetailFragment host)
	{
		this.host = host;
	}
}
