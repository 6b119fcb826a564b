/*
 * Keeps one instance per process, bound to the first caller's application context; newTracker
 * stores each named element's trimmed text from the tracker XML as a setting and turns parse or
 * read errors into IllegalArgumentException.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4 (not served): makes trackers from the app's tracker XML. Hits
 * are not sent anywhere; Tracker keeps them in memory.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics mInstance;
    private final Context mContext;

    private GoogleAnalytics(Context context) {
        mContext = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoogleAnalytics(context.getApplicationContext());
        }
        return mInstance;
    }

    // Reads each <string|bool|integer name="ga_...">value</...> of the tracker XML.
    public Tracker newTracker(int configResId) {
        Map<String, String> settings = new HashMap<String, String>();
        XmlResourceParser parser = mContext.getResources().getXml(configResId);
        try {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && name != null) {
                    settings.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (XmlPullParserException e) {
            throw new IllegalArgumentException("Bad tracker XML", e);
        } catch (IOException e) {
            throw new IllegalArgumentException("Bad tracker XML", e);
        } finally {
            parser.close();
        }
        return new Tracker(settings);
    }
}
