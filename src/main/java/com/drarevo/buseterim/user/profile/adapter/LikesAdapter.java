/*
 * Adapts a list of Likes to row_profile_feed rows, each showing the like's photo and creation date
 * in a custom font. Rows reuse their child views through a LikesViewHolder kept in the view tag.
 * Even and odd positions hide opposite side lines, so rows alternate sides. A row's container is
 * hidden when the like type is empty, and a badge shows only for video items. Binding errors are
 * logged and the row is returned only partly bound.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.object.Likes;
import com.drarevo.buseterim.utils.AnalyticsTracker;

import java.util.ArrayList;

public class LikesAdapter extends BaseAdapter {

    private AQuery aq;

    private Context context;
    private LayoutInflater inflater = null;
    private Typeface typeface;
    private ArrayList<Likes> likes;


    /**
     * Holds the holder of the row currently being bound; getView reassigns it on every call before
     * using it.
     */
    private LikesViewHolder holder = null;

    private AnalyticsTracker tracker;

    public LikesAdapter(Context context, ArrayList<Likes> likes) {
        this.context = context;
        this.likes = likes;

        tracker = new AnalyticsTracker(this.context);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is loaded from the asset path fonts/Tellural.ttf, and the constructor throws if
        // that asset is missing.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Tellural.ttf");
    }


    public Likes getLike(int location) {
        return likes.get(location);
    }


    @Override
    public int getCount() {
        return likes.size();
    }

    @Override
    public Object getItem(int position) {
        return getLike(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View view, ViewGroup viewgroup) {
        try {
            View vi = view;
            if (vi != null) {
                // A recycled row already carries its holder in its tag from the first inflation.
                holder = (LikesViewHolder) vi.getTag();

            } else {
                vi = inflater.inflate(R.layout.row_profile_feed, null);

                try {
                    holder = new LikesViewHolder(this);
                    holder.image = (ImageView) vi.findViewById(R.id.img);
                    holder.text = (TextView) vi.findViewById(R.id.textView1);

                    holder.leftLine = (RelativeLayout) vi.findViewById(R.id.left_line);
                    holder.rightLine = (RelativeLayout) vi.findViewById(R.id.right_line);

                    holder.container = (RelativeLayout) vi.findViewById(R.id.container);
                    holder.badge = (ImageView) vi.findViewById(R.id.imageView5);

                    vi.setTag(holder);
                } catch (Exception ex) {
                    Log.d("Exception", "" + ex.getMessage());
                    // If a lookup fails, the inflated but unbound row is returned and shows its
                    // layout defaults.
                    return vi;
                }
            }


            try {
                // AQuery is recreated for each row before any binding.
                aq = new AQuery(context);
                // Photos are scaled to 200 pixels wide, cached on disk only, and fade in when
                // fetched from the network.
                ImageOptions options = new ImageOptions();
                options.fileCache = true;
                options.memCache = false;
                options.targetWidth = 200;
                options.animation = AQuery.FADE_IN_NETWORK;


                aq.id(holder.image).image(likes.get(position).getLike_photo(), options);
                aq.id(holder.text).text(likes.get(position).getLike_created_date()).typeface(typeface);

                // For example, position 0 shows only the right line, position 1 only the left
                // line, and position 2 the right line again.
                if (position % 2 == 0) {
                    aq.id(holder.leftLine).gone();
                    aq.id(holder.rightLine).visible();
                } else {
                    aq.id(holder.rightLine).gone();
                    aq.id(holder.leftLine).visible();
                }
                // An empty like type makes the container invisible rather than gone, so the row
                // keeps its space in the layout.
                if (likes.get(position).getLike_type().equals("")) {
                    aq.id(holder.container).invisible();
                } else {
                    aq.id(holder.container).visible();
                    // The badge depends on getType, a different field from the like type checked
                    // above.
                    if (likes.get(position).getType().equals("video")) {
                        aq.id(holder.badge).visible();
                    } else {
                        aq.id(holder.badge).gone();
                    }
                }

            } catch (Exception ex) {
                Log.d("Exception", "" + ex.getMessage());
            }

            return vi;
        } catch (Exception ex) {
            Log.d("Exception", "" + ex.getMessage());
        }

        // Reached only when the outer try throws; it returns the view passed in, which may be null
        // when nothing was recycled.
        return view;
    }


}
