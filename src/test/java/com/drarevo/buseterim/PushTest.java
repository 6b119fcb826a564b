/*
 * Drives each push through the broadcast, the started GcmIntentService and the posted
 * notification, then checks the intent that notification would open. For the routed pushes it also
 * builds MainActivity with that intent and checks what it starts and which tab it selects. setUp
 * must run first, so the server is seeded and user 1 is logged in.
 */
package com.drarevo.buseterim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarevo.buseterim.common.explore.DetailActivity;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.user.profile.follow.fragment.FollowListActivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A GCM push reaches GcmBroadcastReceiver, which hands it to GcmIntentService, which posts a
 * notification whose intent opens the screen the push points to. MainActivity routes that
 * intent's extras on and selects the tab of the content's type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    Application app;

    @Before
    public void setUp() {
        Jobs.server();
        // A user is logged in, as in MainActivityTest a logged-out launch of MainActivity goes to
        // login instead of routing.
        Jobs.loginAs("1");
        app = RuntimeEnvironment.getApplication();
    }

    /** Delivers a push as GCM does and returns the intent its notification opens. */
    private Intent push(String... extras) {
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Extras alternate name and value; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < extras.length; i += 2) {
            received.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(received);
        // Idling the main looper lets the receiver run and start the service before the
        // started-service queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent is called directly on this thread, so the notification is already posted
        // when the next line reads it.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().get().onHandleIntent(started);

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        // extras[1] is the value of the first pair, so every push must start with the message
        // pair.
        assertEquals(extras[1], notification.extras.getString(Notification.EXTRA_TEXT));
        // This is the intent inside the notification's PendingIntent, the one a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void postPushOpensItsDetailOnTheBlogTab() {
        Intent opens = push("message", "Yeni yazı", "post_id", "7", "push_type", "post", "type", "blog");
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(new UserData(app).get_notification());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                opens.getFlags());

        // Building MainActivity with that intent replays the tap: it forwards post_id as id, with
        // the type, to DetailActivity and selects tab4.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals("blog", detail.getStringExtra("type"));
        assertEquals("tab4", activity.tabHost.getCurrentTabTag());
    }

    @Test
    public void followPushesOpenTheRequestsListOrTheFollowersProfile() {
        Intent opens = push("message", "ayse seni takip etmek istiyor", "user_id", "2", "push_type", "follow",
                "type", "follow_want");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        Intent requests = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowListActivty.class.getName(), requests.getComponent().getClassName());
        // The requests list is opened in mode 3; the default of 0 makes a missing extra fail.
        assertEquals(3, requests.getIntExtra("follow", 0));
        assertEquals("tab1", activity.tabHost.getCurrentTabTag());

        opens = push("message", "ayse seni takip ediyor", "user_id", "2", "push_type", "follow", "type", "follow");
        // A plain follow push opens ProfileActivity directly, without going through MainActivity.
        assertEquals(ProfileActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("2", opens.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
    }

    @Test
    public void plainPushShowsItsMessageAndOneWithoutPushTypeOpensThePost() {
        Intent opens = push("message", "Yeni sezon parçaları yayında");
        assertEquals(PushNotificationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Yeni sezon parçaları yayında", opens.getStringExtra("message"));

        // With a post_id but no push_type the push still routes through MainActivity, carrying
        // post_id as id.
        opens = push("message", "Yeni gönderi", "post_id", "5", "type", "feed");
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("5", opens.getStringExtra("id"));
    }
}
