/*
 * Hosts the login screen. It sets the layout, creates UserData and the Simple Facebook instance
 * for this activity, and places a LoginFragment in the container view.
 */
package com.drarevo.buseterim.user.login;

import android.content.Intent;
import android.os.Bundle;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.login.screen.LoginFragment;
import com.sromku.simple.fb.SimpleFacebook;

public class LoginActivity extends BaseActivity {
    private UserData userData;
    private SimpleFacebook facebookManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded to Simple Facebook first, so the Facebook sign-in flow
        // can complete before the base class handles them.
        facebookManager.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        userData = new UserData(getApplicationContext());
        facebookManager = SimpleFacebook.getInstance(this);

        // replace leaves only this fragment in the container, and it runs on every onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new LoginFragment())
                .commit();
    }



    @Override
    public void onResume() {
        super.onResume();
        // getInstance is called with this activity again on each resume, so the field holds the
        // instance obtained for the current activity before results are forwarded to it.
        facebookManager = SimpleFacebook.getInstance(this);
    }

}
