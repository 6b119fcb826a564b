/*
 * Opens LikeListActivity for the row's item, passing its id under the adapter's blogIdKey after
 * logging the ga_like_list event.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListClickListener implements View.OnClickListener {

    final StyleWeekAdapter adapter;
    final int position;

    LikeListClickListener(StyleWeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {

        adapter.analytics.trackEvent(adapter.screenName, adapter.context.getString(R.string.ga_like_list));
        Intent intent = new Intent(adapter.context, LikeListActivity.class);
        // This is the same key and id that the comment listeners pass to CommentActivity.
        intent.putExtra(adapter.blogIdKey, adapter.styleWeeks.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
