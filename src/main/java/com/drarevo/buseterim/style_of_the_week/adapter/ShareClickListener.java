/*
 * Handles the share button of one row. It builds a ShareTask, which is a ShareDialog, from the
 * adapter's context and screen name and from the item's description and photo URL.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final StyleWeekAdapter adapter;
    final int position;

    ShareClickListener(StyleWeekAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The new object is not stored, so what the ShareDialog constructor does is the whole
        // effect of the tap.
        new ShareTask(this, adapter.context, adapter.screenName, adapter.styleWeeks.get(position).getDescription(),
                adapter.styleWeeks.get(position).getPhoto_url());
    }
}
