/*
 * Checks that the poster's name in a feed row opens that user's profile, except for account "1".
 * It logs in as user "2", opens MainActivity and waits until the feed ListView holds more than two
 * items. Then it builds rows straight from the adapter and clicks their name areas.
 */
package com.drarevo.buseterim.feed.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The poster's name on a feed row opens that user's profile; Buse's own account ("1") opens
 * none.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedProfileClickTest {

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("2");
    }

    @Test
    public void aPostersNameOpensTheirProfileExceptBuses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list view may not exist yet, so the wait checks for null before casting and
        // counting.
        Jobs.waitFor(() -> main.findViewById(R.id.lv_feed) != null && ((ListView) main.findViewById(R.id.lv_feed)).getCount() > 2);
        ListView feed = (ListView) main.findViewById(R.id.lv_feed);

        // getView with a null convertView builds a fresh row outside the list; its click on row 0
        // must start no activity.
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.name_container).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 2's poster has id "4", which the profile Intent must carry.
        feed.getAdapter().getView(2, null, feed).findViewById(R.id.name_container).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("4", profile.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
    }
}
