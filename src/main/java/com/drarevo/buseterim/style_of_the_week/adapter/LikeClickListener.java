/*
 * Logs the ga_like event and passes the bound position to StyleWeekAdapter.onLikeClicked, which
 * flips the vote locally and sends the like request.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener {

    final StyleWeekAdapter adapter;
    final int position;

    LikeClickListener(StyleWeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {

        adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like));
        adapter.onLikeClicked(position);
    }
}
