/*
 * Click handler for a winner's photo that opens ProfileActivity with that winner's id, using the
 * adapter's context and list through package access.
 */
package com.drarevo.buseterim.duel;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.user.profile.ProfileActivity;

class WinnerProfileClickListener implements View.OnClickListener {
    final WinnerAdapter adapter;
    final int position;

    WinnerProfileClickListener(WinnerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        // The winner is read from the list at click time, not bind time, so it is whatever sits at
        // that index then.
        intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, adapter.winners.get(position).winner_id);
        adapter.context.startActivity(intent);
    }
}
