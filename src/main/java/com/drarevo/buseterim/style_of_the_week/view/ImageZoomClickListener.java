/*
 * Opens ImageZoomActivity when the detail photo is tapped, passing the photo URL as the "url"
 * extra, read from the fragment's styleWeek at tap time.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

class ImageZoomClickListener implements View.OnClickListener {
    final StyleWeekDetailFragment detail;
    ImageZoomClickListener(StyleWeekDetailFragment detail){
        this.detail = detail;
    }

    public void onClick(View v){
        Intent intent = new Intent(detail.getActivity(), ImageZoomActivity.class);
        intent.putExtra("url", detail.styleWeek.getPhoto_url());

        detail.startActivity(intent);
    }
}
