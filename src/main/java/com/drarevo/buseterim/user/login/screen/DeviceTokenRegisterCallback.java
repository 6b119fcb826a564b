/*
 * Receives the result of a device token request and finishes a signup that SignupFragment.register
 * left waiting. In both branches it records a token in the fragment's UserData and in its shared
 * params map, then posts the register request to base_url plus api_post_register. On failure it
 * also shows an alert first.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.device.GcmRegistrar;
import de.keyboardsurfer.android.widget.crouton.Style;

class DeviceTokenRegisterCallback extends GcmRegistrar {

    final SignupFragment fragment;

    DeviceTokenRegisterCallback(SignupFragment fragment,Context c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onRegistered(String token, boolean isRegistered) {
        if(isRegistered) {
            fragment.userData.set_device_token(token);
            fragment.params.put("token", token);
            // params already holds every form field that register put there, so only the token is
            // added before sending.
            fragment.sendRequest(fragment.getString(R.string.base_url) + fragment.getString(R.string.api_post_register), fragment.params).send();
        }else{
            // Registration goes on with the placeholder token "0"
            new DialogHelper().showAlert(fragment.getActivity(),fragment.getString(R.string.alert_device_token),Style.ALERT);
            fragment.userData.set_device_token("0");
            fragment.params.put("token", "0");
            fragment.sendRequest(fragment.getString(R.string.base_url) + fragment.getString(R.string.api_post_register), fragment.params).send();
        }

    }
}
