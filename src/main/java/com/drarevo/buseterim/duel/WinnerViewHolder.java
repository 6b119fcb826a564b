/*
 * Holds the views of one winner row, found once per inflated R.layout.item so binding avoids
 * repeated lookups.
 */
package com.drarevo.buseterim.duel;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevo.buseterim.R;

class WinnerViewHolder extends ViewHolder {
    TextView winnerName;
    TextView date;
    TextView duelName;
    ImageView winnerPhoto;
    ImageView prizeImage;
    RelativeLayout rowContainer;

    public WinnerViewHolder(View itemView) {
        super(itemView);
        // Each cast must match the view type declared for that id in the layout, or the
        // constructor throws ClassCastException.
        winnerName = (TextView) itemView.findViewById(R.id.winner_tv);
        date = (TextView) itemView.findViewById(R.id.date_tv);
        duelName = (TextView) itemView.findViewById(R.id.marka_tv);
        winnerPhoto = (ImageView) itemView.findViewById(R.id.imageView1);
        prizeImage = (ImageView) itemView.findViewById(R.id.odul_img);
        rowContainer = (RelativeLayout) itemView.findViewById(R.id.row_container);
    }
}
