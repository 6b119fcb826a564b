/*
 * Tests the post detail that DetailActivity shows for a feed post. setUp opens it with id "2" and
 * type "feed" for user 1, then waits until the description has loaded. One test follows each link
 * on the detail: likers, comments, profile, share dialog and full-screen photo. The other test
 * covers the like button's immediate change and its rollback when the server refuses. Server state
 * is read with FeedListFragmentTest.serverVotes.
 */
package com.drarevo.buseterim.feed.detail;

import static com.drarevo.buseterim.feed.detail.FeedListFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;
import com.drarevo.buseterim.common.explore.DetailActivity;
import com.drarevo.buseterim.common.likelist.LikeListActivity;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.utils.ui.ImageZoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A post's detail, a like from it and its photo full screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailFragmentTest {

    /**
     * Both are set in setUp; view is the fragment's container, where all ids below are looked up.
     */
    DetailActivity activity;
    View view;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("id", "2").putExtra("type", "feed");
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        view = activity.findViewById(R.id.container);
        // The detail loads after setup, so tests start only once the description text is
        // non-empty.
        Jobs.waitFor(() -> text(view, R.id.description).length() > 0);
    }

    /**
     * Pops the next started Intent and gives its class name; this throws if nothing was started.
     */
    String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsThePostWithItsLinks() {
        assertEquals("Bugünkü stilim #stil #moda", text(view, R.id.description));
        assertEquals("Ayşe Yılmaz", text(view, R.id.name));
        assertEquals("aysey", text(view, R.id.username));
        // Post 2 starts with one like and no comments.
        assertEquals("1", text(view, R.id.like_number_tv));
        assertEquals("0", text(view, R.id.comments_number_tv));

        view.findViewById(R.id.like_rl).performClick();
        Intent likers = shadowOf(activity).getNextStartedActivity();
        assertEquals(LikeListActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals("2", likers.getStringExtra("feed_id"));
        view.findViewById(R.id.comments_rl).performClick();
        assertEquals(CommentActivity.class.getName(), next());
        view.findViewById(R.id.name_container).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", profile.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
        // The share button opens a dialog instead of starting an activity.
        view.findViewById(R.id.share_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        view.findViewById(R.id.feed_img).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        ImageZoomActivity full = Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup().get();
        // Waits until the zoom screen has loaded the photo into its ImageView.
        Jobs.waitFor(() -> ((ImageView) full.findViewById(R.id.image)).getDrawable() != null);
    }

    @Test
    public void likeFlipsAtOnceAndAFailureRestoresIt() throws Exception {
        view.findViewById(R.id.like_btn).performClick();
        // The count drops from 1 to 0 at once, before the server answers; the wait then checks
        // that the server agrees.
        assertEquals("0", text(view, R.id.like_number_tv));
        Jobs.waitFor(() -> FeedListFragmentTest.serverVotes("2", "1").equals("0"));

        // The owner, user 2, deletes post 2 on the server, so the next like fails.
        Jobs.api(R.string.api_post_feed_delete, "post_id", "2", "user_id", "2");
        view.findViewById(R.id.like_btn).performClick();
        // The count first rises to 1, then falls back to 0 once the failure arrives.
        assertEquals("1", text(view, R.id.like_number_tv));
        Jobs.waitFor(() -> text(view, R.id.like_number_tv).equals("0"));
    }
}
