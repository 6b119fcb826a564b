/*
 * Pages through a list of photos. Each page is a new square image view loaded from its URL, and a
 * tap on it opens the zoom screen through PhotoClickListener. The view built in instantiateItem is
 * itself the page key, so destroyItem removes it and isViewFromObject compares by identity. One
 * AQuery made at construction serves all pages.
 */
package com.drarevo.buseterim.common.comments.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.common.object.Photos;
import com.drarevo.buseterim.utils.ui.SquareImageView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

	ArrayList<Photos> photos;
	Context context;
	private AQuery aq;

	public PhotoPagerAdapter(Context context, ArrayList<Photos> photos) {
		this.photos = photos;
		this.context = context;
		this.aq = new AQuery(this.context);
	}

	@Override
	public int getCount() {
		return this.photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SquareImageView imageView = new SquareImageView(context);  
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);  
		imageView.setAdjustViewBounds(true);

		ImageOptions options = new ImageOptions();
		// Downloads are kept in the file cache but not in memory and are requested at a target
		// width of 640.
		options.fileCache = true;
		options.memCache = false;
		options.targetWidth = 640;
		options.animation = AQuery.FADE_IN_NETWORK;
		aq.id(imageView).image(photos.get(position).getPhoto_url(), options).clicked(new PhotoClickListener(this, position));
		((ViewPager) container).addView(imageView, 0);  
		return imageView;  
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((SquareImageView) object);  
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view) == ((SquareImageView) object);
	}
}
