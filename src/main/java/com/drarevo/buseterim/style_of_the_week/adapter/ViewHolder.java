/*
 * Holds the views of one row_style_of_the_week row, so getView looks them up once per inflated
 * view and then takes them from the view's tag. The adapter reference is stored but not read here.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {

    final StyleWeekAdapter adapter;

    ViewHolder(StyleWeekAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView photoView;
    ImageButton likeButton;
    ImageButton shareButton;
    ImageButton commentButton;
    RelativeLayout commentsLayout;
    RelativeLayout likeLayout;
    TextView styleView;
    TextView descriptionView;
    TextView commentCountView;
    TextView likeCountView;
    TextView likeLabel;
}
