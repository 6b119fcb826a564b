/*
 * Robolectric test that drives the login screen through one splash idle and two clicks. It then
 * reads the hits the Tracker stub collected in memory and checks their count, order and
 * parameters.
 */
package com.drarevo.buseterim.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.LoginActivity;
import com.google.android.gms.analytics.Tracker;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens and clicks reach Google Analytics through AnalyticsTracker, with the tracking id
 * of R.xml.tracker: the login screens' views and the "forgot password" click.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void loginScreensAndForgotPasswordClickAreTracked() {
        // The hit list is static and shared by every tracker, so hits left by earlier tests must
        // be cleared first.
        Tracker.getSentHits().clear();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets main-looper tasks due within five seconds run before the first click. The idle()
        // calls after each click run whatever that click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(R.id.btn_signup_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.txt_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Map<String, String>> hits = Tracker.getSentHits();
        // Expected order: splash screen view, login-with-email screen view, forgot-password click
        // event, forgot-password screen view.
        assertEquals(4, hits.size());
        // The tracker copies its "&tid", read from ga_trackingId in the tracker XML, into each hit
        // it sends.
        assertEquals("UA-00000000-1", hits.get(0).get("&tid"));
        assertEquals("screenview", hits.get(0).get("&t"));
        // "start" is the value setNewSession writes, so the splash hit opened a new session.
        assertEquals("start", hits.get(0).get("&sc"));
        assertEquals(activity.getString(R.string.ga_screen_splash), hits.get(0).get("&cd"));
        assertEquals(activity.getString(R.string.ga_screen_login_with_email), hits.get(1).get("&cd"));
        assertEquals("event", hits.get(2).get("&t"));
        // The click event's category is the login-with-email screen name, and its action is the
        // forgot-password button.
        assertEquals(activity.getString(R.string.ga_screen_login_with_email), hits.get(2).get("&ec"));
        assertEquals(activity.getString(R.string.ga_btn_forgot_password), hits.get(2).get("&ea"));
        assertEquals(activity.getString(R.string.ga_screen_forgot_password), hits.get(3).get("&cd"));
    }
}
