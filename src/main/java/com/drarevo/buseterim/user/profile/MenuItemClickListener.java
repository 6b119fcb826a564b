/*
 * Forwards taps on the profile drawer list to ProfileFragment.selectMenuItem, passing only the row
 * position. That method maps positions to actions in the order setupDrawer adds the rows.
 */
package com.drarevo.buseterim.user.profile;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileFragment fragment;

    MenuItemClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.selectMenuItem(position);
    }
}
