/*
 * Click handler for the last hint image. It finishes the Hint activity held by the adapter it was
 * given.
 */
package com.drarevo.buseterim.common;

import android.view.View;

class HintPageClickListener implements View.OnClickListener {
    final HintPagerAdapter adapter;

    HintPageClickListener(HintPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
