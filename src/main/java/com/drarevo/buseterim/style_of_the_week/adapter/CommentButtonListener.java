/*
 * Opens CommentActivity for the row this listener was built for. It passes that item's id under
 * the adapter's blogIdKey. It reads the adapter's package-private fields, so the position must
 * still exist in styleWeeks when the tap comes.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentButtonListener implements View.OnClickListener {

    final StyleWeekAdapter adapter;
    final int position;

    CommentButtonListener(StyleWeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The event label is the ga_like_list string, the same one the comments-area and like-list
        // listeners send.
        adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like_list));
        Intent intent = new Intent(adapter.context, CommentActivity.class);
        intent.putExtra(adapter.blogIdKey, adapter.styleWeeks.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
