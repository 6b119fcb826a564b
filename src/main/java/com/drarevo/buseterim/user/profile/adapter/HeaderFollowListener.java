/*
 * Forwards a tap on the header's follow icon to the adapter's followUser, passing the tapped view
 * so it can be disabled.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.view.View;

class HeaderFollowListener implements View.OnClickListener {
    final HeaderPagerAdapter adapter;

    HeaderFollowListener(HeaderPagerAdapter headerpageradapter) {
        super();
        adapter = headerpageradapter;
    }

    @Override
    public void onClick(View view) {
        adapter.followUser(view);
    }
}
