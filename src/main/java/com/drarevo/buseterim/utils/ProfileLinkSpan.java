/*
 * Makes a username in text clickable. A tap opens ProfileActivity with the username under
 * PROFILE_ID_EXTRA. The text is drawn in the Tellural font asset at 18 dp, without an underline.
 */
package com.drarevo.buseterim.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.ProfileActivity;

public class ProfileLinkSpan extends ClickableSpan {

    private String username;
    private String style;
    private Context context;
    private Typeface typeface;

    /**
     * style comes first and username second. Both are strings, so swapped arguments still compile.
     */
    public ProfileLinkSpan(String style, String username, Context context) {

        this.username = username;
        this.style = style;
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Tellural.ttf");
    }

    @Override
    public void onClick(View widget) {

        Intent profileIntent = new Intent(context, ProfileActivity.class);
        profileIntent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, username);
        context.startActivity(profileIntent);

    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // equals is called on the literal, so a null style does not throw. The string "1" selects
        // purple; any other value, null included, selects pink.
        if ("1".equals(style)) {
            ds.setColor(context.getResources().getColor(R.color.bt_purple));
        } else {
            ds.setColor(context.getResources().getColor(R.color.bt_pink));
        }
        ds.setTypeface(typeface);
        ds.setTextSize(DisplayUtils.dpToPx(context, 18));
        ds.setUnderlineText(false);
    }
}
