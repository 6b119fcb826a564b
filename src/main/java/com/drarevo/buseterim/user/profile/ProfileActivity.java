package com.drarevo.buseterim.user.profile;

import android.os.Bundle;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;

/**
 * Profile Activity of application, started with a Profile ID
 * if one is passed, otherwise without one
 */
public class ProfileActivity extends BaseActivity {

    public static String PROFILE_ID_EXTRA = "profile_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Bundle bundle = getIntent().getExtras();
        // Any extras at all take this branch. Without a PROFILE_ID_EXTRA entry, getString yields
        // null and newInstance receives null.
        if (bundle != null ) {
            // Starts with Profile ID
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    ProfileFragment2.newInstance(bundle.getString(PROFILE_ID_EXTRA))).commit();
        } else {
            // Starts without a Profile ID
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    new ProfileFragment2()).commit();
        }

    }

}
