package com.drarevo.buseterim.duel;

import android.os.Bundle;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;

public class DenemeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.deneme_activity);

        // Hosts WinnerListFragment in R.id.content under the tag TEST, so it can be looked up by
        // that tag. A recreated activity keeps the restored one.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.content, new WinnerListFragment(), "TEST").commit();



    }
}
