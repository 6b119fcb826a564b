/*
 * Dialog callback that SignupFragment opens when the register response has code 204. The submitted
 * text replaces the username in that request's params, leaving the other fields, and the map is
 * posted again to the register endpoint, where another 204 opens a new retry.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.PasswordDialog;

import java.util.Map;

class UsernameRetryCallback extends PasswordDialog {

    final SignupFragment fragment;
    final Map params;

    UsernameRetryCallback(SignupFragment fragment,Context context,Map params) {
        super(context);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onPasswordSubmitted(String text) {
        if(params.containsKey("username"))
            params.remove("username");
        params.put("username",text);
        fragment.sendRequest(fragment.getString(R.string.base_url) + fragment.getString(R.string.api_post_register), params).send();
    }
}
