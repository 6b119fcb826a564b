/*
 * Receives the push-registration result for an email login, stores the token, adds it to the
 * fragment's pending params and sends the login request.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.device.GcmRegistrar;

class LoginTokenCallback extends GcmRegistrar {
	final LoginWithEmailFragment owner;

	LoginTokenCallback(LoginWithEmailFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onRegistered(String token, boolean isRegistered) {
		// Both branches send the request; only the token differs. A failure stores and sends "0",
		// which later counts as a present token because submitLogin only checks for empty.
		if (isRegistered) {
			owner.userData.set_device_token(token);
			owner.params.put("token", token);
			owner.sendRequest(owner.getString(R.string.base_url) + owner.getString(R.string.api_post_login), owner.params).send();
		} else {
			owner.userData.set_device_token("0");
			owner.params.put("token", "0");
			owner.sendRequest(owner.getString(R.string.base_url) + owner.getString(R.string.api_post_login), owner.params).send();
		}
	}

}
