package com.drarevo.buseterim.user.login.screen;

import android.util.Log;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import a.a.a.a.a.i;

class FacebookLoginCallback implements com.d.a.a.c.d_2 {
	final LoginFragment owner;

	FacebookLoginCallback(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
		Log.d("Login", "Succes");
		owner.facebookManager.a(owner.buildProfileRequest(), owner.profileCallback);
	}

	@Override
	public void a(com.d.a.a.b_2 error) {
		Log.d("FBLoginPerm :", error.name() + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_permission_not_accepted), i.a_3);
	}

	@Override
	public void a(String error) {
		Log.d("FBLoginFail :", error + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), i.a_3);
	}

	@Override
	public void a(Throwable t) {
		Log.d("FBLoginEx :", t.getMessage() + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), i.a_3);
	}

	@Override
	public void b() {

	}
}
