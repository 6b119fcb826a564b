/*
 * Opens the first product's photo in ImageZoomLandscapeActivity, passing its URL as the url extra.
 */
package com.drarevo.buseterim.duel.activity;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.duel.object.Product;
import com.drarevo.buseterim.utils.ui.ImageZoomLandscapeActivity;

import java.util.ArrayList;

class FirstImageZoomListener implements View.OnClickListener {
    final DuelScreenActivity activity;
    final ArrayList<Product> products;

    FirstImageZoomListener(DuelScreenActivity activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ImageZoomLandscapeActivity.class);
        // Index 0 is the first product; SecondImageZoomListener does the same with index 1. The
        // products list needs a first entry at click time.
        i.putExtra("url", products.get(0).getProduct_photo());
        activity.startActivity(i);
    }
}
