/*
 * Adapts a list of ProfileMenuObject items to row_profile_menu rows. Each row has a white title in
 * a custom font, an icon from the item's drawable, and a background colour chosen by position.
 * Every call inflates a new row and a new ProfileMenuViewHolder, stores the holder in the row's
 * tag, then binds through an AQuery rooted at that row. Positions 0 to 7 each get their own
 * profile_menu colour, and later positions repeat the last one. Binding errors are logged and the
 * row is returned as far as it got.
 */
package com.drarevo.buseterim.user.profile.adapter;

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
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.object.ProfileMenuObject;

import java.util.ArrayList;

public class ProfileMenuAdapter extends BaseAdapter {

    private Context context;
    private Typeface typeface;
    private ArrayList<ProfileMenuObject> items;
    private AQuery aq;


    /**
     * Taken from this adapter's own context by the constructor.
     */
    private LayoutInflater inflater = null;

    public ProfileMenuAdapter(Context ctx, ArrayList<ProfileMenuObject> data) {
        items = data;
        context = ctx;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is read from the asset path fonts/Tellural.ttf, and the constructor throws if
        // that asset is missing.
        typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/Tellural.ttf");
    }

    public ProfileMenuObject getMenuItem(int location) {
        return items.get(location);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        try {

            // A new row is inflated on every call; the recycled view passed in is not used.
            View vi = inflater.inflate(R.layout.row_profile_menu, null);

            try {
                // The holder is stored in the tag and read straight back below to reach the title,
                // icon and background layout.
                ProfileMenuViewHolder holder = new ProfileMenuViewHolder(this);
                holder.title = (TextView) vi.findViewById(R.id.title);
                holder.icon = (ImageView) vi.findViewById(R.id.img);

                holder.item = (RelativeLayout) vi.findViewById(R.id.item);

                vi.setTag(holder);

            } catch (Exception ex) {
                Log.d("Exception", "" + ex.getMessage());
                // If a lookup fails, the unbound row is returned with its layout defaults.
                return vi;
            }

            try {

                // This AQuery is built on the row view rather than on the context.
                aq = new AQuery(vi);

                aq.id(((ProfileMenuViewHolder) vi.getTag()).title)
                        .text(items.get(position).getTitle()).textSize(13.0F)
                        .typeface(typeface)
                        .textColor(context.getResources().getColor(R.color.white));


                aq.id(((ProfileMenuViewHolder) vi.getTag()).icon).image(
                        items.get(position).getDrawable());

                // Each position picks its background colour; for example, position 3 gets
                // profile_menu3.
                switch (position) {
                    case 0:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu0));
                        break;
                    case 1:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu1));
                        break;
                    case 2:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu2));
                        break;
                    case 3:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu3));
                        break;
                    case 4:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu4));
                        break;
                    case 5:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu5));
                        break;
                    case 6:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu6));
                        break;
                    case 7:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu7));
                        break;
                    // Positions 8 and beyond reuse profile_menu7; for example, position 9 is
                    // coloured like position 7.
                    default:
                        aq.id(((ProfileMenuViewHolder) vi.getTag()).item).backgroundColor(
                                context.getResources().getColor(R.color.profile_menu7));
                        break;
                }
            } catch (Exception ex) {
                Log.d("Exception", "" + ex.getMessage());
            }

            return vi;

        } catch (Exception ex) {
            Log.d("Exception", "" + ex.getMessage());
        }

        // Reached only if inflation throws; it returns the view passed in, which may be null.
        return view;
    }
}
