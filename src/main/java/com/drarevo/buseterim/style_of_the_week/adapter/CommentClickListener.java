/*
 * Handles taps on a row's comments area. It logs the ga_like_list event and opens CommentActivity
 * with the item's id under blogIdKey, exactly as CommentButtonListener does for the comment
 * button.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentClickListener implements View.OnClickListener {

    final StyleWeekAdapter adapter;
    final int position;

    CommentClickListener(StyleWeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {

        adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like_list));
        Intent intent = new Intent(adapter.context, CommentActivity.class);
        // The position is fixed when the row is bound. Because getView binds a new listener each
        // time it fills a view, a reused row view points at its current item.
        intent.putExtra(adapter.blogIdKey, adapter.styleWeeks.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
