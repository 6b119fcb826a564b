/*
 * A share dialog for the weather screen that passes its values straight to ShareDialog and keeps a
 * reference to the listener that created it.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather;

import android.content.Context;

class WeatherShareDialog extends com.drarevo.buseterim.common.ShareDialog {

    final ShareClickListener clickListener;

    WeatherShareDialog(ShareClickListener clickListener, Context context, String screenName, String description, String photoUrl) {
        super(context, screenName, description, photoUrl);
        this.clickListener = clickListener;
    }
}
