package com.drarevo.buseterim.common.likelist.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarevo.buseterim.user.profile.ProfileActivity;

class LikeItemClickListener implements AdapterView.OnItemClickListener {
    final LikeListFragment fragment;

    LikeItemClickListener(final LikeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The position indexes likers directly, which holds only while the list has no header rows to
     * shift positions.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, fragment.likers.get(position).getUser_id());
        fragment.startActivity(intent);
    }
}
