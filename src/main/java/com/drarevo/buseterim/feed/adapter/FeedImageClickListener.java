package com.drarevo.buseterim.feed.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class FeedImageClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final int position;

    FeedImageClickListener(FeedAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (adapter.feeds.get(position).getType() != null) {
            if (adapter.feeds.get(position).getType().equals("video")) {
                String url = adapter.feeds.get(position).getVideo_url();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                adapter.context.startActivity(intent);
            } else {
                Intent zoomIntent = new Intent(adapter.context, ImageZoomActivity.class);
                zoomIntent.putExtra("url", adapter.feeds.get(position).getPhoto_url());
                adapter.context.startActivity(zoomIntent);
            }
        } else {
            Intent zoomIntent = new Intent(adapter.context, ImageZoomActivity.class);
            zoomIntent.putExtra("url", adapter.feeds.get(position).getPhoto_url());
            adapter.context.startActivity(zoomIntent);
        }
    }
}
