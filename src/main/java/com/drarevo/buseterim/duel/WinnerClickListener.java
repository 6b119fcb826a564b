/*
 * Opens the profile of the winner given at construction, sending its winner id under
 * ProfileActivity.PROFILE_ID_EXTRA and starting the activity from the fragment. The winner is
 * fixed per listener, so each shown winner needs its own instance.
 */
package com.drarevo.buseterim.duel;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.duel.object.Winner;
import com.drarevo.buseterim.user.profile.ProfileActivity;

class WinnerClickListener implements View.OnClickListener {
    final DuelFragment fragment;
    private final Winner winner;

    WinnerClickListener(final DuelFragment fragment, Winner winner) {
        super();
        this.fragment = fragment;
        this.winner = winner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, winner.getWinner_id());
        fragment.startActivity(intent);
    }
}
