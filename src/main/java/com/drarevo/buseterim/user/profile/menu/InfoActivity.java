/*
 * Lays out a static info screen. It sizes two images from the screen width and styles three text
 * views with a font asset. One unit taken from the screen height sets both the text size and the
 * margins.
 */
package com.drarevo.buseterim.user.profile.menu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.utils.DisplayUtils;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class InfoActivity extends BaseActivity {

    private Typeface typeface;

    // Text size and margin unit derived from the screen height
    private int getSpacingUnit() {

        int height = new DisplayUtils().getScreenSize(this).getHeight();

        // Height in dp divided by 40 with integer division; 800 dp or 810 dp both give 20.
        return (int) DisplayUtils.pxToDp(getApplicationContext(), height) / 40;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        new ToolbarHelper()
                .setup(getApplicationContext(), getSupportActionBar(), getString(R.string.title_info))
                .apply();

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));

        AQuery aq = new AQuery(this);

        // Seventy percent of the screen width in integer math, so 1080 px becomes 756.
        int width = new DisplayUtils().getScreenSize(this).getWidth() * 7 / 10;
        int spacing = getSpacingUnit();

        aq.id(R.id.imageView1).width(width, false).height(width, false);

        // The second image is 110 percent of that width and 0.3806 of it tall, truncated, so 756
        // gives 831 by 287.
        aq.id(R.id.imageView2).width(width * 11 / 10, false).height(width * 3806 / 10000, false);

        // The title gets two spacing units of margin above and one below.
        aq.id(R.id.textView1).typeface(typeface).textColor(getResources().getColor(R.color.primary)).textSize(spacing).margin(0.0F, 2 * spacing, 0.0F, spacing);

        aq.id(R.id.textView2).typeface(typeface).textColor(Color.BLACK).textSize(spacing);
        aq.id(R.id.textView3).typeface(typeface).textColor(Color.BLACK).textSize(spacing).margin(0.0F, 0.0F, 0.0F, spacing);

    }
}
