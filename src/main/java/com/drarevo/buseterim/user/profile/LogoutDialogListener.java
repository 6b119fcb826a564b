/*
 * Handles the yes and no buttons of ProfileFragment's logout confirmation. Only the positive
 * button acts: it posts the server logout, restarts at MainActivity, signs out of Facebook and
 * clears the stored login state.
 */
package com.drarevo.buseterim.user.profile;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevo.buseterim.MainActivity;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final ProfileFragment fragment;

    LogoutDialogListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                // The server logout is posted only once the user confirms.
                fragment.logout();
                LogoutCallback callback = new LogoutCallback(this);
                // MainActivity starts and this activity finishes before the Facebook logout and
                // the login-state reset. Those two calls still run, because finish only schedules
                // the activity's destruction.
                Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().finish();

                fragment.facebookManager.logout(callback);
                fragment.userData.set_login_state(false);
                break;

            // The no button does nothing here; the alert dialog closes itself.
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
