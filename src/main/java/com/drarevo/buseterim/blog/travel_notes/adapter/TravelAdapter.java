/*
 * Turns a shared list of Travel items into list rows. getView inflates or reuses a row, keeps its
 * child views in a ViewHolder stored as the row's tag, points the shared holder field at it and
 * then calls bindRow, which fills the texts, the first photo and two click listeners through
 * AQuery. The listeners read the adapter's travels, context, tracker, screenName and travelIdKey
 * when clicked, which is why those fields are package-visible.
 */
package com.drarevo.buseterim.blog.travel_notes.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.drarevo.buseterim.blog.travel_notes.object.Travel;
import com.drarevo.buseterim.utils.AnalyticsTracker;

import java.util.ArrayList;

public class TravelAdapter extends BaseAdapter {
    private Typeface typeface;
    private LayoutInflater inflater;
    /**
     * Holder of the row being bound; getView sets it just before bindRow reads it, so the two
     * calls must stay in that order.
     */
    private ViewHolder holder = null;
    private AQuery androidQuery;
    /**
     * The list is the caller's own instance, so items the caller adds or clears show here after
     * notifyDataSetChanged.
     */
    ArrayList<Travel> travels;
    Context context;
    AnalyticsTracker tracker;
    String screenName;
    String travelIdKey;

    public TravelAdapter(Context context, ArrayList<Travel> travels) {
        this.context = context;
        this.travels = travels;
        tracker = new AnalyticsTracker(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        screenName = context.getString(R.string.ga_screen_travel);
        // Extra key under which both row listeners pass the travel id.
        travelIdKey = "travel_id";
    }

    /**
     * Fills the row whose views sit in the current holder. It shows the first photo; a travel with
     * an empty or null photo list gets no image, and its texts and listeners are still bound.
     */
    private void bindRow(final int position) {
        // Images are cached in file and memory, loaded at a target width of 640 and faded in when
        // they come from the network.
        ImageOptions options= new ImageOptions();
        options.fileCache = true;
        options.memCache = true;
        options.targetWidth = 640;
        options.animation = AQuery.FADE_IN_NETWORK;
        androidQuery.id(holder.styleText)
                .text(R.string.title_travel_notes)
                .textSize(18f)
                .textColor(Color.parseColor("#666666"))
                .typeface(typeface);

        androidQuery.id(holder.feedImage)
                .progress(R.id.marker_progress)
                .image(travels.get(position).getPhotos() == null || travels.get(position).getPhotos().isEmpty() ? null
                        : travels.get(position).getPhotos().get(0).getPhoto_url(),options);

        androidQuery.id(holder.description)
                .text(travels.get(position).getLocation())
                .textSize(15f)
                .typeface(typeface)
                .textColor(context.getResources().getColor(R.color.white));


        androidQuery.id(holder.likeCount)
                .text(String.valueOf(travels.get(position).getVote_count()))
                .textSize(18f)
                .textColor(context.getResources().getColor(R.color.white))
                .typeface(typeface);

        androidQuery.id(holder.commentCount)
                .text(String.valueOf(travels.get(position).getTotal_comment_count()))
                .textSize(18f)
                .textColor(context.getResources().getColor(R.color.white))
                .typeface(typeface);

        androidQuery.id(holder.picCount)
                .text(String.valueOf(travels.get(position).getPhoto_count()))
                .textSize(18f)
                .textColor(context.getResources().getColor(R.color.white))
                .typeface(typeface);

        // Each bind attaches fresh listeners that hold this row's position, so a recycled view
        // opens the travel at the position it was last bound to.
        androidQuery.id(holder.likeLayout)
                .clicked(new AdapterLikeListListener(this,position));

        bindCommentButton(position);
    }

    private void bindCommentButton(int position) {
        androidQuery.id(holder.commentsLayout)
                .clicked(new AdapterCommentListener(this,position));
    }

    public Travel getTravel(int position){
        return travels.get(position);
    }
    @Override
    public int getCount() {
        return travels.size();
    }

    @Override
    public Object getItem(int i) {
        return getTravel(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when items are inserted before a row.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View travelNoteView = convertView;

        // Only a fresh inflation looks up the child views; a recycled row gets them back from its
        // tag.
        if (travelNoteView == null) {
            travelNoteView = inflater.inflate(R.layout.row_travel_notes, parent, false);
            holder = new ViewHolder(this);

            holder.feedImage = (ImageView) travelNoteView.findViewById(R.id.feed_img);
            holder.likeCount = (TextView) travelNoteView.findViewById(R.id.like_number_tv);
            holder.styleText = (TextView) travelNoteView.findViewById(R.id.style_tv);
            holder.description = (TextView) travelNoteView.findViewById(R.id.description);
            holder.commentCount = (TextView) travelNoteView.findViewById(R.id.comments_number_tv);
            holder.picCount = (TextView) travelNoteView.findViewById(R.id.pic_count);

            holder.commentsLayout = (RelativeLayout) travelNoteView.findViewById(R.id.comments_rl);
            holder.likeLayout = (RelativeLayout) travelNoteView.findViewById(R.id.like_rl);

            holder.likeButtonText = (TextView) travelNoteView.findViewById(R.id.like_btn_tv);
            travelNoteView.setTag(holder);
        } else {
            holder = (ViewHolder) travelNoteView.getTag();
        }
        // A new AQuery is built for each row; bindRow addresses views through it by the holder's
        // references.
        androidQuery = new AQuery(context);

        // Any exception while binding is logged and swallowed, so the row is still returned,
        // filled up to the step that failed.
        try {
            bindRow(position);
        } catch (Exception e) {
            Log.d("Exception", e.getMessage() + "");
        }

        return travelNoteView;
    }
}
