/*
 * Takes the email entered in a dialog and finishes a Facebook sign-up with it. LoginFragment opens
 * this dialog when building or sending the Facebook registration request throws.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.EmailDialog;

import java.util.Map;

class EmailCallback extends EmailDialog {
	final LoginFragment owner;
	final Map params;

	EmailCallback(LoginFragment owner, Context context, Map params) {
		super(context);
		this.owner = owner;
		this.params = params;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEmailSubmitted(String email) {
		// The map is the same one LoginFragment filled from the profile, so every other field is
		// resent unchanged, and "input_type" now reports that the email was typed by hand.
		params.put("email", email);
		params.put("input_type", "email");
		owner.sendRequest(owner.getString(R.string.base_url) + owner.getString(R.string.api_post_register_social), params).send();
	}
}
