/*
 * Builds PushNotificationActivity straight from an intent that carries only a message extra, then
 * checks its content view: the text, a set typeface, a 20 sp size and a showing support action
 * bar.
 */
package com.drarevo.buseterim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A plain push message opens PushNotificationActivity, which shows it in the app's font under
 * its title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationActivityTest {

    @Test
    public void showsThePushMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNotificationActivity.class)
                .putExtra("message", "Yeni sezon parçaları yayında");
        PushNotificationActivity activity = Robolectric.buildActivity(PushNotificationActivity.class, intent).setup().get();

        TextView content = (TextView) activity.findViewById(R.id.content);
        assertEquals("Yeni sezon parçaları yayında", content.getText().toString());
        assertNotNull(content.getTypeface());
        // The expected size is 20 sp in pixels, scaledDensity times 20 (40 px at a scaled density
        // of 2), with half a pixel of slack for rounding.
        assertEquals(20f * activity.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.5f);
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
