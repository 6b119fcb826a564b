/*
 * Receives the push-registration result during a Facebook login, stores the token on the user
 * data, then starts the Facebook login.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.utils.device.GcmRegistrar;

class FbTokenCallback extends GcmRegistrar {
	final LoginFragment owner;

	FbTokenCallback(LoginFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onRegistered(String token, boolean isRegistered) {
		if (isRegistered) {
			owner.userData.set_device_token(token);
			owner.facebookManager.login(owner.loginCallback);
		} else {
			// On failure the token becomes "0" rather than staying empty, and the login still
			// proceeds. registerDeviceThenLogin only compares against the empty string, so "0"
			// counts as a present token.
			owner.userData.set_device_token("0");
			owner.facebookManager.login(owner.loginCallback);
		}
	}
}
