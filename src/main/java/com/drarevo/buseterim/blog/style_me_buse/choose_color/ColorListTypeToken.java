/*
 * Gives Gson the Color type for parsing the first colors list element.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import com.google.gson.reflect.TypeToken;

class ColorListTypeToken extends TypeToken<Color>
{
	final ColorDetailFragment host;

	ColorListTypeToken(ColorDetailFragment host)
	{
		this.host = host;
	}
}
