package com.drarevo.buseterim.feed.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class MediaClickListener implements View.OnClickListener {
    final FeedDetailFragment owner;

    MediaClickListener(FeedDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // A null type takes the photo path, like any type other than "video".
        if (owner.feed.getType() != null) {
            if (owner.feed.getType().equals("video")) {
                // The play icon is only shown for videos and hidden otherwise, and this happens
                // only once the photo has been tapped.
                owner.query.id(R.id.icn_play).visible();
                String url = owner.feed.getVideo_url();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), "video/*");
                owner.startActivity(i);
            } else {
                owner.query.id(R.id.icn_play).gone();
                Intent i = new Intent(owner.getActivity(), ImageZoomActivity.class);
                i.putExtra("url", owner.feed.getPhoto_url());
                owner.startActivity(i);
            }
        } else {
            owner.query.id(R.id.icn_play).gone();
            Intent i = new Intent(owner.getActivity(), ImageZoomActivity.class);
            i.putExtra("url", owner.feed.getPhoto_url());
            owner.startActivity(i);
        }
    }
}
