package com.drarevo.buseterim.utils.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.utils.ZoomImageView;

/**
 * Full-screen photo named by the "url" extra, which the user can pinch to zoom and drag.
 */
public class ImageZoomActivity extends BaseActivity {

    ZoomImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        getSupportActionBar().hide();

        imageView = (ZoomImageView) findViewById(R.id.image);
        // the photo is loaded as a bitmap so the zoom view knows its size
        new AQuery(this).ajax(getIntent().getStringExtra("url"), Bitmap.class, new ZoomImageCallback(this));
    }
}
