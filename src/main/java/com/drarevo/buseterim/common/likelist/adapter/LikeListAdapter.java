/*
 * Binds each liker to a row_like_list view showing a round profile photo, the full name and an
 * @username, all in one typeface loaded from assets. The list is held by reference, so rows follow
 * whatever the owner adds or clears once it calls notifyDataSetChanged, and an item's id is just
 * its position.
 */
package com.drarevo.buseterim.common.likelist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.object.Likers;

import java.util.ArrayList;

public class LikeListAdapter extends BaseAdapter {
    private ViewHolder  holder;
    private ArrayList<Likers> likers;
    private AQuery queryHelper;


    private static LayoutInflater inflater = null;
    private Context context;
    private Typeface typeface;

    public LikeListAdapter(Context context, ArrayList<Likers> likers){
        this.context = context;
        this.likers = likers;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The typeface is read from the asset path named in the font string resource once per
        // adapter, not once per row.
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));

    }

    public Likers getLiker(int index){
        return likers.get(index);
    }

    @Override
    public int getCount() {
        return likers.size();
    }

    @Override
    public Object getItem(int position) {
        return getLiker(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        try {
            // A recycled row already carries its ViewHolder as a tag; only a new row is inflated
            // and has its views looked up.
            if (convertView != null){
                holder = (ViewHolder) convertView.getTag();
            }
            else {
                view = inflater.inflate(R.layout.row_like_list, null);

                holder = new ViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.img);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.usernameView = (TextView) view.findViewById(R.id.username);

                view.setTag(holder);
            }
        }catch (Exception e){
            return view;
        }

        try {
            queryHelper = new AQuery(context);

            // Photos are cached on disk but not in memory, cropped round at width 100, fade in
            // only when fetched from the network, and fall back to default_user when loading
            // fails.
            ImageOptions options = new ImageOptions();
            options.fileCache = true;
            options.memCache = false;
            options.round = 100;
            options.targetWidth = 100;
            options.fallback = R.drawable.default_user;
            options.animation = AQuery.FADE_IN_NETWORK;

            queryHelper.id(holder.imageView).progress(R.id.marker_progress).image(likers.get(position).getPhoto_url(), options);


            // The name is first and last name joined by one space; a null part shows as the text
            // null.
            queryHelper.id(holder.nameView).text(likers.get(position).getFirstname() + " " + likers.get(position).getLastname()).typeface(typeface);
            queryHelper.id(holder.usernameView).text("@" +likers.get(position).getUsername()).typeface(typeface);
        }catch (Exception e){
            // a row whose binding fails is still shown
        }

        return view;

    }
}
