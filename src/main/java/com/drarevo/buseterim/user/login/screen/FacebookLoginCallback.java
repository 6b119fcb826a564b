/*
 * Reacts to the outcome of a Facebook login started by LoginFragment. On success it chains
 * straight into a profile fetch. Permission refusal, failure and exceptions each log the cause and
 * show an alert, and none of them retries.
 */
package com.drarevo.buseterim.user.login.screen;

import android.util.Log;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

class FacebookLoginCallback implements OnLoginListener {
	final LoginFragment owner;

	FacebookLoginCallback(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLogin() {
		Log.d("Login", "Succes");
		// The requested fields come from buildProfileRequest. The result is delivered to
		// owner.profileCallback, which passes it on to LoginFragment.onProfileLoaded to build the
		// registration request.
		owner.facebookManager.getProfile(owner.buildProfileRequest(), owner.profileCallback);
	}

	@Override
	public void onNotAcceptingPermissions(Permission.Type error) {
		Log.d("FBLoginPerm :", error.name() + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_permission_not_accepted), Style.ALERT);
	}

	@Override
	public void onFail(String error) {
		// Appending "" turns a null error into the text "null" before logging.
		Log.d("FBLoginFail :", error + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), Style.ALERT);
	}

	@Override
	public void onException(Throwable t) {
		// getMessage() can be null, and the concatenation logs that as "null".
		Log.d("FBLoginEx :", t.getMessage() + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), Style.ALERT);
	}

	/**
	 * Nothing is shown while the SDK works; LoginFragment.loginWithFacebook opens the loading
	 * dialog before this flow starts.
	 */
	@Override
	public void onThinking() {

	}
}
