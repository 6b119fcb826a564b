/*
 * Click listener for the sign-up button that forwards to LoginFragment.signup, so the tracking
 * event and fragment replacement happen there.
 */
package com.drarevo.buseterim.user.login.screen;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
	final LoginFragment owner;

	SignupClickListener(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.signup(v);
	}
}
