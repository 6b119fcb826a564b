/*
 * Click handler for a travel row's comment area: it logs an analytics event under the adapter's
 * screen name, then opens the comment activity with the row's travel id as an extra under the
 * adapter's id key.
 */
package com.drarevo.buseterim.blog.travel_notes.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class AdapterCommentListener implements View.OnClickListener {
    final TravelAdapter adapter;
    final int position;

    AdapterCommentListener(TravelAdapter travelAdapter, int position) {
        this.adapter = travelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.tracker.trackEvent(this.adapter.screenName, this.adapter.context.getString(R.string.ga_like_list));
        Intent intent = new Intent(this.adapter.context, CommentActivity.class);
        intent.putExtra(this.adapter.travelIdKey, this.adapter.travels.get(this.position).getId());
        this.adapter.context.startActivity(intent);
    }
}
