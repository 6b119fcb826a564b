/*
 * Feeds a RecyclerView with rows for a list of winners, each showing a photo, full name, duel
 * name, date and prize image. RecyclerView calls onCreateViewHolder, which inflates R.layout.item
 * into a WinnerViewHolder, then onBindViewHolder, which passes through bindWinner to fillRow. One
 * AQuery and one Typeface are built in the constructor and reused by every row.
 */
package com.drarevo.buseterim.duel;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.duel.object.NewWinner;

import java.util.ArrayList;

public class WinnerAdapter extends Adapter {

    Context context;
    ArrayList<NewWinner> winners;
    private Typeface typeface;
    private AQuery query;

    /**
     * Four row backgrounds, cycled by fillRow with position % 4, so a fifth entry would never be
     * reached unless that modulus changes.
     */
    private int[] winnerBackgrounds = new int[]{
            R.drawable.bg_winner_yesil,
            R.drawable.bg_winner_kirmizi,
            R.drawable.bg_winner_mavi,
            R.drawable.bg_winner_mor
    };

    public WinnerAdapter(Context context, ArrayList<NewWinner> winners) {
        this.context = context;
        this.winners = winners;
        // The font is loaded once here rather than on each bind, from the asset path held in
        // R.string.font.
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        query = new AQuery(context);
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createWinnerViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The cast holds because createWinnerViewHolder only returns WinnerViewHolder, and
        // viewType is ignored, so every row uses one layout.
        bindWinner((WinnerViewHolder) viewHolder, position);
    }

    public void bindWinner(WinnerViewHolder viewHolder, int position) {
        fillRow(viewHolder, position);
    }

    public WinnerViewHolder createWinnerViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item, viewGroup, false);

        return new WinnerViewHolder(itemView);
    }

    private void fillRow(WinnerViewHolder vh, final int position) {

        // Cycles the backgrounds: position 5 gives 5 % 4 = 1, the second drawable.
        vh.rowContainer.setBackgroundResource(winnerBackgrounds[position%4]);

        ImageOptions options = new ImageOptions();
        options.round = 100;
        options.targetWidth = 100;


        // id() retargets the one shared AQuery at each view in turn, so every chain here must
        // begin with id().
        query.id(vh.winnerPhoto).image(winners.get(position).winner_photo, options).clicked
                (new WinnerProfileClickListener(this,
                        position));

        query.id(vh.winnerName).text(winners.get(position).winner_name + " " +
                winners.get(position).winner_lastname).typeface(typeface).textSize(17.0f);

        query.id(vh.duelName).text(winners.get(position).duello_name).typeface
                (typeface).textSize(20.0f);

        query.id(vh.date).text(winners.get(position).winner_date).typeface(typeface).textSize(17.0f);

        ImageOptions options2 = new ImageOptions();
        // Ratio 1.0 makes the prize image as tall as it is wide, fetched at 400 px width with
        // corner rounding 20.
        options2.ratio = 1.0f;
        options2.round = 20;
        options2.targetWidth = 400;

        query.id(vh.prizeImage).image(winners.get(position).product_photo, options2);
    }
}
