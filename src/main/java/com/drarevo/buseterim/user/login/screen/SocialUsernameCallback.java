/*
 * Dialog callback for LoginFragment's social registration. The submitted text replaces any
 * username in the given params map, and the map is posted again to base_url plus
 * api_post_register_social, with the other fields left as they were.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.PasswordDialog;

import java.util.Map;

class SocialUsernameCallback extends PasswordDialog {


    final LoginFragment fragment;
    final Map params;

    SocialUsernameCallback(LoginFragment fragment,Context context, Map params) {
        super(context);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onPasswordSubmitted(String text) {
        if(params.containsKey("username"))
            params.remove("username");
        params.put("username",text);
        fragment.sendRequest(fragment.getString(R.string.base_url) + fragment.getString(R.string.api_post_register_social), params).send();
    }
}
