/*
 * Opens ImageZoomActivity on tap and passes the photo URL as the "url" extra. The URL comes from
 * the adapter's photos list at the position fixed when the page was built, and the list is read at
 * click time.
 */
package com.drarevo.buseterim.common.comments.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class PhotoClickListener implements View.OnClickListener {
	final PhotoPagerAdapter photoPagerAdapter;
	final int position;

	PhotoClickListener(PhotoPagerAdapter photoPagerAdapter, int position) {
		this.photoPagerAdapter = photoPagerAdapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.photoPagerAdapter.context, ImageZoomActivity.class);
		intent.putExtra("url", this.photoPagerAdapter.photos.get(this.position).getPhoto_url());
		this.photoPagerAdapter.context.startActivity(intent);
	}
}
