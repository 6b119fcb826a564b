/*
 * Tests another user's profile screen against the test server with user "1" logged in. open()
 * builds ProfileActivity for an id and waits until the header's follower count shows. followState
 * asks the server for the follow state so each click is checked there as well as on screen. A
 * public profile follows and unfollows; a private one sends and withdraws a request.
 */
package com.drarevo.buseterim.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.follow.fragment.FollowListActivty;
import com.drarevo.buseterim.utils.ui.HeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another user's profile, and following, unfollowing or withdrawing a request from its header.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    ProfileActivity activity;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
    }

    void open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, userId);
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Text in the follower count marks the profile as loaded.
        Jobs.waitFor(() -> text(R.id.follower).length() > 0);
    }

    String text(int id) {
        TextView view = activity.findViewById(id);
        // A view not yet in the tree reads as an empty string, so wait conditions can be polled
        // without throwing.
        return view == null ? "" : view.getText().toString();
    }

    /**
     * The server's follow state from user "1" to the profile; in these tests 0 is none, 1
     * following and 2 a pending request.
     */
    int followState(String of) throws Exception {
        return Jobs.api(R.string.api_get_profile, "user_id", "1", "profil_id", of)
                .getAsJsonObject("user").get("follow_from_me_to_it").getAsInt();
    }

    @Test
    public void publicProfileShowsLikesAndFollowsThenUnfollows() throws Exception {
        open("4");
        assertEquals("Zeynep Demir", text(R.id.profile_name_tv));
        // The grid counts two fixed cells ahead of the likes, so more than two means at least one
        // like is shown.
        assertTrue(((HeaderGridView) activity.findViewById(R.id.gridview)).getCount() > 2);
        assertEquals("1", text(R.id.follower));
        assertEquals("Takip Et", text(R.id.txt_follow));
        activity.findViewById(R.id.followed_container).performClick();
        Intent followings = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowListActivty.class.getName(), followings.getComponent().getClassName());
        assertEquals("4", followings.getStringExtra("profile_user_id"));
        // The followed container opens the list with follow set to 1.
        assertEquals(1, followings.getIntExtra("follow", 0));

        activity.findViewById(R.id.icn_follow).performClick();
        Jobs.waitFor(() -> text(R.id.txt_follow).equals("Takip Ediliyor"));
        // Following raises the count on screen from 1 to 2.
        assertEquals("2", text(R.id.follower));
        assertEquals(1, followState("4"));

        activity.findViewById(R.id.icn_follow).performClick();
        Jobs.waitFor(() -> text(R.id.txt_follow).equals("Takip Et"));
        assertEquals(0, followState("4"));
    }

    @Test
    public void privateProfileHidesLikesAndListsAndTakesARequest() throws Exception {
        open("3");
        // Exactly two items means only the fixed cells, with no likes shown.
        assertEquals(2, ((HeaderGridView) activity.findViewById(R.id.gridview)).getCount());
        assertFalse(activity.findViewById(R.id.follower_container).isClickable());
        assertFalse(activity.findViewById(R.id.followed_container).isClickable());

        activity.findViewById(R.id.icn_follow).performClick();
        Jobs.waitFor(() -> text(R.id.txt_follow).equals("İstek Gönderildi"));
        // On a private profile a follow becomes a request (state 2); the second click withdraws it
        // back to 0.
        assertEquals(2, followState("3"));

        activity.findViewById(R.id.icn_follow).performClick();
        Jobs.waitFor(() -> text(R.id.txt_follow).equals("Takip Et"));
        assertEquals(0, followState("3"));
    }
}
