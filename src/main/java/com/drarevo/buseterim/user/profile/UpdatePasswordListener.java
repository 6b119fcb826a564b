/*
 * Click handler for the set-password button: it runs EditPasswordActivity's non-empty checks,
 * requires the confirmation to equal the new password, then posts the old and new passwords to the
 * update-password endpoint.
 */
package com.drarevo.buseterim.user.profile;

import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;

class UpdatePasswordListener implements View.OnClickListener {

    final EditPasswordActivity activity;

    UpdatePasswordListener(EditPasswordActivity editPasswordActivity) {
        activity = editPasswordActivity;
    }

    /**
     * Check validation and inputs and send request
     */
    @Override
    public void onClick(View v) {
        if (activity.validateInputs()){
            // Exact string comparison, so "abc " and "abc" differ; on a mismatch an alert is shown
            // and nothing is sent.
            if (activity.confirmPasswordField.getText().toString().equals(
                    activity.newPasswordField.getText().toString())){
                // A fresh map per click holds only old_password and new_password.
                activity.requestParams = new HashMap<>();
                activity.requestParams.put("old_password",activity.oldPasswordField.getText().toString());
                activity.requestParams.put("new_password", activity.newPasswordField.getText().toString());

                activity.sendRequest(activity.getString(R.string.base_url) +
                        activity.getString(R.string.api_post_update_password), activity.requestParams).send();
            }
            else {
                new DialogHelper().showAlert(activity, "Girdiğiniz şifreler birbiri ile uyuşmuyor !", Style.ALERT);
            }
        }

    }
}
