/*
 * Converts between pixels and density-independent pixels by the ratio of densityDpi to the 160 dpi
 * baseline. It also reads the size of an activity's default display into a ScreenSize.
 * getScreenSize uses Display.getSize from API 13 onward and the older getWidth and getHeight
 * before that. If either lookup throws, it returns a 0 by 0 ScreenSize.
 */
package com.drarevo.buseterim.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

    public static float pxToDp(Context context, float px) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, 45 px at 480 dpi divides by 3 to give 15 dp. The result is a float and is
        // not rounded.
        return px / (displayMetrics.densityDpi / 160f);
    }

    public static int dpToPx(Context context, int dp) {


        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi / 160, the inverse of pxToDp; e.g. 15 dp at 480 dpi gives 45 px.
        return Math.round(dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public ScreenSize getScreenSize(Activity ctx) {

        int width = 0, height = 0;
        ScreenSize screenSize;
        try {
            Point size = new Point();
            WindowManager w = ctx.getWindowManager();

            // HONEYCOMB_MR2 is API 13, the first level where Display.getSize exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                w.getDefaultDisplay().getSize(size);
                width = size.x;
                height = size.y;
                screenSize = new ScreenSize(this, width, height);

            } else {
                Display d = w.getDefaultDisplay();
                width = d.getWidth();
                height = d.getHeight();
                screenSize = new ScreenSize(this, width, height);
            }

        } catch (Exception e) {
            screenSize = new ScreenSize(this, 0, 0);
        }
        return screenSize;
    }
}
