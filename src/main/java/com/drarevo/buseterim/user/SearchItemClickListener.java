/*
 * Opens ProfileActivity for a tapped search result and sends that user's id under
 * PROFILE_ID_EXTRA.
 */
package com.drarevo.buseterim.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarevo.buseterim.user.profile.ProfileActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchUserActivity activity;

    SearchItemClickListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent intent= new Intent(activity, ProfileActivity.class);
        // pos indexes likers directly. This works because setupViews hands this same list to the
        // list view's adapter.
        intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, activity.likers.get(pos).getUser_id());
        activity.startActivity(intent);
    }
}
