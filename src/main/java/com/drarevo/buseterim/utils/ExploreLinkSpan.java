/*
 * Makes a stretch of text clickable. A tap opens ExploreActivity with the keyword and type passed
 * as the extras "keyword" and "type". The text is drawn without an underline, in bt_pink, at 15
 * dp, in the typeface whose asset path is R.string.font.
 */
package com.drarevo.buseterim.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.explore.ExploreActivity;

public class ExploreLinkSpan extends ClickableSpan {

    private String keyword;
    private String type;
    private Context context;
    private Typeface typeface;

    public ExploreLinkSpan(String keyword, String type, Context context) {

        this.keyword = keyword;
        this.type = type;
        this.context = context;
        // The typeface is loaded once, when the span is built, and every later updateDrawState
        // call reuses it.
        typeface=Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font));
    }

    @Override
    public void onClick(View v) {

        Intent expIntent = new Intent(context, ExploreActivity.class);
        expIntent.putExtra("keyword", keyword);
        expIntent.putExtra("type", type);
        context.startActivity(expIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        ds.setTypeface(typeface);
        // 15 dp converted by DisplayUtils.dpToPx, which scales by densityDpi.
        ds.setTextSize(DisplayUtils.dpToPx(context, 15));
        ds.setUnderlineText(false);
        ds.setColor(context.getResources().getColor(R.color.bt_pink));
    }
}
