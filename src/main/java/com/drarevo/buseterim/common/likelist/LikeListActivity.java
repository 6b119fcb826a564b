package com.drarevo.buseterim.common.likelist;

import android.os.Bundle;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.common.likelist.fragment.LikeListFragment;

public class LikeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        // All paging and refreshing live in LikeListFragment; this activity only places it into
        // R.id.container, once: a re-created activity keeps the restored one.
        LikeListFragment fragment = new LikeListFragment();

        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
