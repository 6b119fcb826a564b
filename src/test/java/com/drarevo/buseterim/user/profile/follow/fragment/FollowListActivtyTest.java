/*
 * Robolectric tests that open FollowListActivty with a "follow" list kind and an optional profile
 * user id, wait for its adapter to fill, then click inside rows. Each outcome is checked in two
 * places: in the adapter's Follow item or row views, and in the follow state the profile API
 * reports afterwards. Row views are rebuilt from the adapter on every read, so each read reflects
 * the adapter's current data.
 */
package com.drarevo.buseterim.user.profile.follow.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.user.profile.follow.object.Follow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Followers and followings lists, following from a row, and answering follow requests.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListActivtyTest {

    /**
     * Set by open. Every test must call open before the row helpers, because they read its
     * listView.
     */
    FollowListActivty activity;

    @Before
    public void setUp() {
        // Each test then logs in with Jobs.loginAs before calling open, so the activity starts
        // with a signed-in user.
        Jobs.server();
    }

    void open(int follow, String profileUserId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowListActivty.class);
        // These tests pass 1, 2 or 3. The two tests that pass no profile_user_id read the
        // logged-in user's own lists: three rows for user 1 and one request for user 3.
        intent.putExtra("follow", follow);
        if (profileUserId != null) {
            intent.putExtra("profile_user_id", profileUserId);
        }
        // setup() runs create, start and resume, so the list view exists when open returns, but
        // its rows may still be loading.
        activity = Robolectric.buildActivity(FollowListActivty.class, intent).setup().get();
    }

    View row(int position) {
        // A null convertView asks the adapter for a new row on each call, so clicks and reads act
        // on views bound to the item's current data.
        return activity.listView.getAdapter().getView(position, null, activity.listView);
    }

    String name(int position) {
        return ((TextView) row(position).findViewById(R.id.name)).getText().toString();
    }

    int followState(String from, String to) throws Exception {
        // Asks the profile API for how user "from" follows user "to". The tests expect 2 after
        // following from a row and 1 after an accepted request.
        return Jobs.api(R.string.api_get_profile, "user_id", from, "profil_id", to)
                .getAsJsonObject("user").get("follow_from_me_to_it").getAsInt();
    }

    @Test
    public void myFollowersFollowBackFromARowAndOpenProfiles() throws Exception {
        Jobs.loginAs("1");
        open(2, null);
        // Rows arrive asynchronously, so the test waits for all three before indexing row 1.
        Jobs.waitFor(() -> activity.listView.getAdapter().getCount() == 3);
        assertEquals("Mehmet Kaya", name(1));

        row(1).findViewById(R.id.btn_follow).performClick();
        // The row view was built before the answer came, so the wait checks the adapter's item
        // rather than the button.
        Jobs.waitFor(() -> ((Follow) activity.listView.getAdapter().getItem(1)).getFollow_from_me_to_it() == 2);
        assertEquals(2, followState("1", "3"));
        row(1).findViewById(R.id.name_container).performClick();
        // Clicking the name starts ProfileActivity for the same user 3 whose follow state was just
        // checked.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
    }

    @Test
    public void anotherUsersFollowings() {
        Jobs.loginAs("1");
        open(1, "4");
        Jobs.waitFor(() -> activity.listView.getAdapter().getCount() == 3);
    }

    @Test
    public void acceptingARequestMarksTheRowAndFollows() throws Exception {
        Jobs.loginAs("3");
        open(3, null);
        Jobs.waitFor(() -> activity.listView.getAdapter().getCount() == 1);
        assertEquals("Ayşe Yılmaz", name(0));

        // In the request list, the follow button opens a question dialog instead of following at
        // once.
        row(0).findViewById(R.id.btn_follow).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.follow_request_question), ((TextView) answer.findViewById(R.id.title)).getText().toString());
        answer.findViewById(R.id.btn_accept).performClick();
        // After accepting, the row shows "Kabul edildi" in its username field and hides the follow
        // button. The server then reports user 2 following user 3 with state 1, so the requester
        // in row 0 is user 2.
        Jobs.waitFor(() -> ((TextView) row(0).findViewById(R.id.username)).getText().toString().equals("Kabul edildi"));
        assertEquals(View.GONE, row(0).findViewById(R.id.btn_follow).getVisibility());
        assertEquals(1, followState("2", "3"));
    }
}
