/*
 * Opens LikeListActivity for feed post 1 and checks LikeListFragment. The test covers the first
 * list of likers, a reload after a new like, and a row click that opens that user's profile. It
 * also checks that a recreate keeps one fragment and that the custom title bar's back button
 * finishes the screen. LikeRefreshListener is called directly, in place of a real pull gesture.
 */
package com.drarevo.buseterim.common.likelist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;
import com.drarevo.buseterim.user.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Who liked a post, newest first; a pull reloads it and a row opens that user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeListFragmentTest {

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
    }

    @Test
    public void listsTheLikersReloadsOnPullAndOpensAProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeListActivity.class).putExtra("feed_id", "1");
        ActivityController<LikeListActivity> controller = Robolectric.buildActivity(LikeListActivity.class, intent).setup();
        LikeListActivity activity = controller.get();
        LikeListFragment fragment = (LikeListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Two likers show: user 4 above user 2, newest first. Both fit in one load, so endReached
        // is set.
        Jobs.waitFor(() -> fragment.listView.getCount() == 2);
        assertEquals("4", fragment.likers.get(0).getUser_id());
        assertEquals("2", fragment.likers.get(1).getUser_id());
        assertTrue(fragment.endReached);

        // User 3 likes the post on the server, and then the refresh listener runs as a pull would
        // trigger it.
        Jobs.api(R.string.api_post_like_feed, "user_id", "3", "feed_id", "1");
        new LikeRefreshListener(fragment).onRefresh();
        // a tap on a row before the answer comes lays the list out again
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // The wait needs both the third row and the refreshing flag turned off, so the spinner
        // must stop once the reload lands.
        Jobs.waitFor(() -> fragment.listView.getCount() == 3 && !fragment.refreshLayout.isRefreshing());
        assertEquals("mehmetk", fragment.likers.get(0).getUsername());

        // After the reload, user 3 is at row 0 and user 4 moves to row 1, so clicking row 1 opens
        // profile "4".
        fragment.listView.performItemClick(fragment.listView.getChildAt(1), 1, 1);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("4", profile.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));

        // a rotation keeps the one list the screen had
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());

        // the title bar's back button closes the screen
        controller.get().getSupportActionBar().getCustomView().findViewById(R.id.back).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
