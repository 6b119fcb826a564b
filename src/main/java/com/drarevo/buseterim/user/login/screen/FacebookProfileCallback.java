/*
 * Receives the Facebook profile requested after a successful login and hands it to
 * LoginFragment.onProfileLoaded, which builds the registration request. Fetch failures and
 * exceptions are logged, and the user sees the generic Facebook failure alert.
 */
package com.drarevo.buseterim.user.login.screen;

import android.util.Log;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

class FacebookProfileCallback extends OnProfileListener {
	final LoginFragment owner;

	FacebookProfileCallback(LoginFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onComplete(Profile profile) {
		// Only this path reaches the server; the error paths below stop the flow.
		owner.onProfileLoaded(profile);
	}

	@Override
	public void onFail(String error) {
		Log.d("FBProfileFail :", error + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), Style.ALERT);
	}

	@Override
	public void onException(Throwable t) {
		Log.d("FBProfileEx :", t.getMessage() + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), Style.ALERT);
	}
}
