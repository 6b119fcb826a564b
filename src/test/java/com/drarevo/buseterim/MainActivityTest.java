package com.drarevo.buseterim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarevo.buseterim.feed.CreateFeedActivity;
import com.drarevo.buseterim.user.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher sends a logged-out user to log in, and shows a logged-in user the five tabs,
 * the feed first; "+" returns to the last tab and opens the post screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Jobs.server();
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserGetsTheTabsAndPlusOpensThePostScreen() {
        Jobs.loginAs("1");
        // an earlier MainActivity (opened by a blog push) was left on the blog tab
        MainActivity.lastTabIndex = 3;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(5, activity.tabHost.getTabWidget().getTabCount());
        assertEquals("tab1", activity.tabHost.getCurrentTabTag());
        Jobs.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tab1").getView() != null);
        activity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        assertEquals("tab1", activity.tabHost.getCurrentTabTag());
        shadowOf(activity).getNextStartedActivity();

        activity.tabHost.setCurrentTab(1);
        assertEquals("tab2", activity.tabHost.getCurrentTabTag());
        activity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        Jobs.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("tab2", activity.tabHost.getCurrentTabTag());
        assertEquals(CreateFeedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
