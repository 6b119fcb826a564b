package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Simple Facebook 2.x (not served): a sign-in and share service with no Facebook
 * behind it. Login, logout, invite and publish succeed at once and call their listener back; the
 * profile is built from the values set with setProfileValue (Graph field names such as "id",
 * "first_name", "last_name", "gender", "birthday", "email", "location", "picture"; unset fields
 * are null).
 */
public class SimpleFacebook {
    private static SimpleFacebook mInstance;
    private static SimpleFacebookConfiguration mConfiguration;
    private static final Map<String, String> mProfileValues = new HashMap<String, String>();

    private SimpleFacebook() {
    }

    public static void setConfiguration(SimpleFacebookConfiguration configuration) {
        mConfiguration = configuration;
    }

    public static SimpleFacebookConfiguration getConfiguration() {
        return mConfiguration;
    }

    public static SimpleFacebook getInstance() {
        if (mInstance == null) {
            mInstance = new SimpleFacebook();
        }
        return mInstance;
    }

    // The activity only served the real Facebook login and dialog screens.
    public static SimpleFacebook getInstance(Activity activity) {
        return getInstance();
    }

    /** Sets the value the signed-in profile returns for a Graph field ("first_name", "email", ...). */
    public static void setProfileValue(String field, String value) {
        mProfileValues.put(field, value);
    }

    /** Forgets every profile value set so far. */
    public static void clearProfileValues() {
        mProfileValues.clear();
    }

    public void login(OnLoginListener onLoginListener) {
        onLoginListener.onLogin();
    }

    public void logout(OnLogoutListener onLogoutListener) {
        onLogoutListener.onLogout();
    }

    // Only the requested fields are filled, as the Graph API answers.
    public void getProfile(Profile.Properties properties, OnProfileListener onProfileListener) {
        Map<String, String> values = new HashMap<String, String>();
        for (String field : properties.getProperties()) {
            values.put(field, mProfileValues.get(field));
        }
        onProfileListener.onComplete(new Profile(values));
    }

    // No friends are picked in the stand-in, so the invite completes with an empty list.
    public void invite(String message, OnInviteListener onInviteListener, String data) {
        onInviteListener.onComplete(new ArrayList<String>(), UUID.randomUUID().toString());
    }

    public void publish(Feed feed, OnPublishListener onPublishListener) {
        onPublishListener.onComplete(UUID.randomUUID().toString());
    }

    public Session getSession() {
        return Session.getActiveSession();
    }

    // No Facebook activity is ever started, so no result is handled.
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
