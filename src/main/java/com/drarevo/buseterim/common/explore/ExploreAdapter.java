/*
 * Fills the explore grid. Each row shows one Explore photo loaded through AQuery into a square
 * cell a third of the screen width, with a progress bar while it loads. The list it renders is the
 * activity's own items list, so appends there show up after notifyDataSetChanged. Row views are
 * recycled through ExploreViewHolder tags.
 */
package com.drarevo.buseterim.common.explore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DisplayUtils;

import java.util.ArrayList;

public class ExploreAdapter extends BaseAdapter {

	private AQuery query;
	private Context context;
	/**
	 * Static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;

	public ArrayList<Explore> explores;

	private AnalyticsTracker tracker;

	private int imageSize;

	/**
	 * Reassigned on every getView call; it only describes the row being bound in that call.
	 */
	private ExploreViewHolder holder = null;

	public ExploreAdapter(Context context, ArrayList<Explore> explores) {
		this.context = context;
		this.explores = explores;
		this.tracker = new AnalyticsTracker(this.context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // context must be an Activity, or the cast throws ClassCastException. The screen width is
        // converted to dp, the unit that AQuery width and height take.
        int screenWidth = new DisplayUtils().getScreenSize((Activity)context).getWidth();
        imageSize = (int) DisplayUtils.pxToDp(context, screenWidth);

        // These static setters change AQuery limits for the whole process, not only for this
        // adapter.
        AjaxCallback.setNetworkLimit (8);
		BitmapAjaxCallback.setIconCacheLimit (50);
		BitmapAjaxCallback.setCacheLimit (50);
	}

	public Explore getExplore (int index ){
		return explores.get(index);
	}

	@Override
	public int getCount() {
		return explores.size();
	}

	@Override
	public Object getItem(int position) {
		return getExplore(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			// A new row stores its holder as the view tag; a recycled row gets it back from the
			// tag and skips findViewById.
			if(vi == null){
				vi = inflater.inflate(R.layout.explore_activity_row, null);
				holder = new ExploreViewHolder(this);
				holder.imageView = (ImageView) vi.findViewById(R.id.explore_row);
				holder.progressBar = (ProgressBar) vi.findViewById(R.id.marker_progress);
				vi.setTag(holder);
			}else {
				holder = (ExploreViewHolder) vi.getTag();
			}
		} catch (Exception e) {
			return vi;
		}

		try {
			query = new AQuery((Activity)context, vi);
			ImageOptions imageOptions = new ImageOptions();
			imageOptions.fileCache = true;
			// Images are cached on disk but not in memory, and targetWidth 150 asks AQuery to
			// downsample the bitmap.
			imageOptions.memCache = false;
			imageOptions.targetWidth = 150;
			imageOptions.animation = AQuery.FADE_IN_NETWORK;
			// Width and height are both imageSize / 3, giving square cells; if imageSize is 360,
			// each side is 120.
			this.query.id(holder.imageView).width(imageSize / 3);
			this.query.id(holder.imageView).height(imageSize / 3);
			query.id(holder.imageView).image(explores.get(position).getPhoto_url(), imageOptions).progress(R.id.marker_progress);
		} catch (Exception e) {
			// A failed image load leaves the row without an image
		}
		return vi;
	}
}
