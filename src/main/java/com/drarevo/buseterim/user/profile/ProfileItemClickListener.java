/*
 * Opens the detail screen for a tapped like in the profile grid, reading its id and type from the
 * fragment's shared likes list.
 */
package com.drarevo.buseterim.user.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarevo.buseterim.common.explore.DetailActivity;

class ProfileItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileFragment2 fragment;

    ProfileItemClickListener(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are offset by the header row
        if (!fragment.likes.get(position - 2).getLike_id().equals("")) {
            Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
            intent.putExtra("id", fragment.likes.get(position - 2).getLike_id());
            intent.putExtra("type", fragment.likes.get(position - 2).getLike_type());
            fragment.startActivity(intent);
        }
    }
}
