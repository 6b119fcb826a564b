/*
 * Click handler for a travel row's like area: it logs an analytics event, then opens the like-list
 * activity and passes the id of the travel at the stored position under the adapter's id key.
 */
package com.drarevo.buseterim.blog.travel_notes.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class AdapterLikeListListener implements View.OnClickListener {
    final TravelAdapter adapter;
    final int position;

    AdapterLikeListListener(TravelAdapter travelAdapter, int position) {
        this.adapter = travelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.tracker.trackEvent(this.adapter.screenName, this.adapter.context.getString(R.string.ga_like_list));
        Intent intent = new Intent(this.adapter.context, LikeListActivity.class);
        // The id is read when the row is clicked, not when it is bound.
        intent.putExtra(this.adapter.travelIdKey, this.adapter.travels.get(this.position).getId());
        this.adapter.context.startActivity(intent);
    }
}
