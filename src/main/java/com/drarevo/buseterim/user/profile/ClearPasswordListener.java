/*
 * Click handler for the reset-password button of EditPasswordActivity that posts an empty
 * parameter map to the clear-password endpoint; the activity handles the reply by matching that
 * endpoint's module name.
 */
package com.drarevo.buseterim.user.profile;

import android.view.View;

import com.drarevo.buseterim.R;

import java.util.HashMap;

class ClearPasswordListener implements View.OnClickListener {
    final EditPasswordActivity activity;

    ClearPasswordListener(EditPasswordActivity editPasswordActivity) {
        activity = editPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        // Send request for resetting password
        activity.requestParams = new HashMap<>();
        activity.sendRequest(activity.getString(R.string.base_url) +
                activity.getString(R.string.api_post_clear_password), activity.requestParams).send();
    }
}
