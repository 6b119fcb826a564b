/*
 * Opens ImageZoomActivity when the header photo is tapped. It passes the photo URL under the "url"
 * extra and starts the activity from the adapter's context.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class HeaderImageListener implements View.OnClickListener {
    final HeaderPagerAdapter adapter;
    final String url;

    HeaderImageListener(HeaderPagerAdapter headerpageradapter, String url) {
        super();
        adapter = headerpageradapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageZoomActivity.class);
        intent.putExtra("url", url);
        adapter.context.startActivity(intent);
    }
}
