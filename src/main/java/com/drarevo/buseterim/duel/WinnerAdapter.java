package com.drarevo.buseterim.duel;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.bn;
import android.support.v7.widget.ck;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.duel.object.NewWinner;

import java.util.ArrayList;

/**
 * Lists duel winners, one row per entry in winners. Row backgrounds cycle through four drawables.
 */
public class WinnerAdapter extends bn {

    Context context;
    ArrayList<NewWinner> winners;
    private Typeface typeface;
    private AQuery query;

    /**
     * fillRow picks from this array with position % 4, so it must keep exactly four entries.
     */
    private int[] winnerBackgrounds = new int[]{
            R.drawable.bg_winner_yesil,
            R.drawable.bg_winner_kirmizi,
            R.drawable.bg_winner_mavi,
            R.drawable.bg_winner_mor
    };

    public WinnerAdapter(Context context, ArrayList<NewWinner> winners) {
        this.context = context;
        // The list reference is stored, not copied, so the row count follows the caller's list.
        this.winners = winners;
        // The font is loaded once per adapter and reused for every row.
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        query = new AQuery(context);
    }

    @Override
    public int a() {
        return winners.size();
    }

    @Override
    public ck a(ViewGroup viewGroup, int i) {
        return createWinnerViewHolder(viewGroup, i);
    }

    @Override
    public void a(ck viewHolder, int i) {
        bindWinner((WinnerViewHolder) viewHolder, i);
    }

    public void bindWinner(WinnerViewHolder viewHolder, int i) {
        fillRow(viewHolder, i);
    }

    public WinnerViewHolder createWinnerViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item, viewGroup, false);

        return new WinnerViewHolder(itemView);
    }

    /**
     * Every field in the row is read from the same entry, winners.get(position).
     */
    private void fillRow(WinnerViewHolder vh, final int position) {

        // For example, position 5 gives 5 % 4 = 1, the second background, so colours repeat every
        // four rows.
        vh.rowContainer.setBackgroundResource(winnerBackgrounds[position%4]);

        ImageOptions options = new ImageOptions();
        options.i = 100;
        options.e = 100;


        // The listener keeps the position this row was bound with and looks the winner up only
        // when tapped.
        query.a(vh.winnerPhoto).a(winners.get(position).winner_photo, options).a
                (new WinnerProfileClickListener(this,
                        position));

        // The full name is the first and last name joined by a single space.
        query.a(vh.winnerName).a((CharSequence) (winners.get(position).winner_name + " " +
                winners.get(position).winner_lastname)).a(typeface).a(17.0f);

        query.a(vh.duelName).a((CharSequence) winners.get(position).duello_name).a
                (typeface).a(20.0f);

        query.a(vh.date).a((CharSequence) winners.get(position).winner_date).a(typeface).a(17.0f);

        ImageOptions options2 = new ImageOptions();
        options2.h = 1.0f;
        options2.i = 20;
        options2.e = 400;

        query.a(vh.prizeImage).a(winners.get(position).product_photo, options2);
    }
}
