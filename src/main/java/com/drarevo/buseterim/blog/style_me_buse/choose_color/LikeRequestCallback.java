/*
 * Receives the result of the like request sent by sendLike. Success needs no work, because the
 * fragment has already changed the like state. An error or a failed request calls toggleLike
 * again, which restores the previous flag and count.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.Map;

class LikeRequestCallback extends ApiRequest
{
	final ColorDetailFragment host;

	LikeRequestCallback( ColorDetailFragment host, Activity activity )
	{
		super( activity );
		this.host = host;
	}

	@Override
	public void onSuccess( BaseObject object, Map<String, Object> params,
			Map<String, Object> extraParams, String refId )
	{}

	@Override
	public void onException( String url, Map<String, Object> params )
	{
		host.toggleLike();
	}

	@Override
	public boolean handleError( BaseObject error, Map<String, Object> params,
			Map<String, Object> extraParams, String refId )
	{
		host.toggleLike();
		return false;
	}
}
