/*
 * Supplies the pages for Hint's ViewPager, one full-size ImageView for each drawable in a fixed
 * list. Pages are built in instantiateItem and removed in destroyItem. The ImageView itself serves
 * as the page key, which isViewFromObject checks by identity.
 */
package com.drarevo.buseterim.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevo.buseterim.R;

class HintPagerAdapter extends PagerAdapter {
    final Hint activity;
    /**
     * Page order follows this array, and getCount returns its length, which is five here.
     */
    private int[] drawables = {
            R.drawable.hint1_1280,
            R.drawable.hint2_1280,
            R.drawable.hint3_1280,
            R.drawable.hint4_1280,
            R.drawable.hint5_1280
    };

    HintPagerAdapter(Hint activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // FIT_XY stretches each image to the page size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(drawables[position]);
        // The last page closes the hint screen when tapped
        if (position == 4) {
            // Index 4 is the fifth and last entry of drawables.
            imageView.setOnClickListener(new HintPageClickListener(this));
        }

        ((ViewPager) container).addView(imageView, 0);

        // Returning the view makes it the key that destroyItem and isViewFromObject later receive.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }
}
