package com.drarevo.buseterim.blog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;

public class BlogFragment extends BackStackFragment {

    /**
     * Stops the menu being added again when onActivityCreated repeats for this instance. It is not
     * saved to the bundle: a restored instance keeps the pages its child fragment manager brings back.
     */
    private boolean loaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!loaded) {
            loaded = true;
            if (savedInstanceState == null) {
                addMenuFragment();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blog, null);
    }

    private void addMenuFragment() {
        // Added as a non-root, under its toString() name.
        showFragment(new BlogMenuFragment(), false);
    }

}
