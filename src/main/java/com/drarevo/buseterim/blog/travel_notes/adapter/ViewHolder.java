/*
 * Caches the child views of one travel row so a recycled row skips findViewById; TravelAdapter
 * fills each field once at inflation and stores the holder as the row's tag.
 */
package com.drarevo.buseterim.blog.travel_notes.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
   final TravelAdapter adapter;
    public TextView picCount;
     TextView styleText;
     ImageView feedImage;
     TextView description;
     TextView likeCount;
     TextView commentCount;
     RelativeLayout likeLayout;
     RelativeLayout commentsLayout;
     TextView likeButtonText;

    ViewHolder(TravelAdapter adapter) {
        this.adapter = adapter;
    }
}
