/*
 * Full-screen activity that pages through the hint images supplied by HintPagerAdapter in a
 * ViewPager. It can be left with the cancel button, by tapping the last image, or with back.
 */
package com.drarevo.buseterim.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;

import com.drarevo.buseterim.R;

public class Hint extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hint);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter keeps this activity so that it can build its image views and finish the
        // activity from the last page.
        HintPagerAdapter adapter = new HintPagerAdapter(this);
        viewPager.setAdapter(adapter);

        Button btnCancel = (Button) findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new HintCancelListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
