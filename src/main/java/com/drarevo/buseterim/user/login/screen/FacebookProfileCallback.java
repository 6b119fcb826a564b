package com.drarevo.buseterim.user.login.screen;

import android.util.Log;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import a.a.a.a.a.i;

class FacebookProfileCallback extends com.d.a.a.c.f {
	final LoginFragment owner;

	FacebookProfileCallback(LoginFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void a(com.d.a.a.b.q profile) {
		owner.onProfileLoaded(profile);
	}

	@Override
	public void a(String error) {
		Log.d("FBProfileFail :", error + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), i.a_3);
	}

	@Override
	public void a(Throwable t) {
		Log.d("FBProfileEx :", t.getMessage() + "");
		DialogHelper helper = new DialogHelper();
		helper.showAlert(owner.getActivity(), owner.getString(R.string.alert_facebook_fail), i.a_3);
	}
}
