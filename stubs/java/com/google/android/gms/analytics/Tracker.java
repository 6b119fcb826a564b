package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4 (not served): a tracker set up from the tracker XML (its
 * ga_trackingId becomes "&tid"). send adds each hit, with the tracker's fields ("&tid", "&cd" the
 * screen name) merged in, to one list shared by all trackers, which getSentHits gives.
 */
public class Tracker {
    private static final List<Map<String, String>> mSentHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final Map<String, String> mSettings;
    private final Map<String, String> mParams = new HashMap<String, String>();
    private boolean mAdvertisingIdCollection;

    Tracker(Map<String, String> settings) {
        mSettings = settings;
        if (settings.containsKey("ga_trackingId")) {
            mParams.put("&tid", settings.get("ga_trackingId"));
        }
    }

    /** Every hit sent so far, oldest first (tests may clear it). */
    public static List<Map<String, String>> getSentHits() {
        return mSentHits;
    }

    public String get(String key) {
        return mParams.get(key);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdvertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        mParams.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(mParams);
        hit.putAll(params);
        mSentHits.add(hit);
    }
}
