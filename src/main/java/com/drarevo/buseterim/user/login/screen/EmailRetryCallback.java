/*
 * Dialog callback that SignupFragment opens when the register response has code 202. The submitted
 * text replaces the email in the request's params, and the same map is posted again to the
 * register endpoint.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.EmailDialog;

import java.util.Map;

class EmailRetryCallback extends EmailDialog {

    final SignupFragment fragment;
    final Map params;

    EmailRetryCallback(SignupFragment fragment,Context context, Map params) {
        super(context);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onEmailSubmitted(String text) {
        params.put("email", text);
        // Both branches leave input_type set to email, whether or not the key was there before.
        if(params.containsKey("input_type")) {
            params.remove("input_type");
            params.put("input_type", "email");
        }else
            params.put("input_type", "email");
        fragment.sendRequest(fragment.getString(R.string.base_url) + fragment.getString(R.string.api_post_register), params).send();
    }
}
