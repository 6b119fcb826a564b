/*
 * Tests the user search screen against the test server. A key padded with spaces must still match
 * once trimmed, and a result row must open that user's profile. A key shorter than three
 * characters must show the alert and leave the list empty. search() types the key and presses the
 * button, and alert() reads the alert's text through a fixed view id.
 */
package com.drarevo.buseterim.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching users by at least three characters; a result opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {

    SearchUserActivity activity;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
    }

    void search(String key) {
        ((EditText) activity.findViewById(R.id.search_user_edt)).setText(key);
        activity.findViewById(R.id.search_user_btn).performClick();
    }

    // the text of the alert Crouton shows (its text view's id)
    String alert() {
        return ((TextView) activity.findViewById(257)).getText().toString();
    }

    @Test
    public void aTrimmedKeyFindsUsersAndARowOpensTheProfile() {
        // Trimmed, the key has five characters, above the minimum, and the server answers with
        // exactly one user, whose id is "2".
        search("  aysey ");
        Jobs.waitFor(() -> activity.listView.getAdapter().getCount() == 1);

        activity.listView.performItemClick(null, 0, 0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
    }

    @Test
    public void fewerThanThreeCharactersShowTheWarningAndSearchNothing() {
        search(" ay ");
        // Idling the main looper runs the posted work so the alert is on screen before it is read;
        // the key trims to two characters, one short of the minimum.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("En az 3 karakter girmeniz gerekmektedir !", alert());
        assertEquals(0, activity.listView.getAdapter().getCount());
    }
}
