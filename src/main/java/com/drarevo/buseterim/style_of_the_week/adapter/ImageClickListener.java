/*
 * Opens ImageZoomActivity for the row's photo, passing the item's photo URL as the "url" extra.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class ImageClickListener implements View.OnClickListener {

    final StyleWeekAdapter adapter;
    final int position;

    ImageClickListener(StyleWeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {

        Intent intent = new Intent(adapter.context, ImageZoomActivity.class);
        // Unlike the like, like-list and comment listeners, this one sends no analytics event.
        intent.putExtra("url", adapter.styleWeeks.get(position).getPhoto_url());
        adapter.context.startActivity(intent);
    }
}
