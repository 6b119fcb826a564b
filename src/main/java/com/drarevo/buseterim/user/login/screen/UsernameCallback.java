/*
 * Handles the dialog opened when the social registration endpoint answers with code 205. It puts
 * the submitted value under "username" in the parameters from that answer and resubmits them to
 * the same endpoint through LoginFragment.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.PasswordDialog;

import java.util.Map;

class UsernameCallback extends PasswordDialog{
	final LoginFragment owner;
	final Map params;

	UsernameCallback(LoginFragment owner, Context context, Map params) {
		super(context);
		this.owner = owner;
		this.params = params;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPasswordSubmitted(String username) {
		// Whether or not the key existed, "username" ends up holding only the newly submitted
		// value; all other fields are resent unchanged.
		if (params.containsKey("username")) {
			params.remove("username");
		}
		params.put("username", username);
		owner.sendRequest(owner.getString(R.string.base_url) + owner.getString(R.string.api_post_register_social), params).send();
	}
}
