/*
 * Wraps one Google Analytics tracker, built in the constructor from the R.xml.tracker
 * configuration. Each track call first turns on advertising ID collection, then sets the screen
 * name and sends one hit. trackScreen sends an app view hit that starts a new session. trackEvent
 * sends an event hit built from the category and action.
 */
package com.drarevo.buseterim.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.drarevo.buseterim.R;

public class AnalyticsTracker {

    private Context context;
    private Tracker tracker;

    public AnalyticsTracker(Context context) {
        this.context = context;

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.tracker);
    }


    public void trackScreen(String screen) {

        tracker.enableAdvertisingIdCollection(true);
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());
    }

    public void trackEvent(String category, String action) {

        tracker.enableAdvertisingIdCollection(true);
        // The category also becomes the tracker's screen name, which stays set on this tracker for
        // the hits that follow.
        tracker.setScreenName(category);
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }
}
