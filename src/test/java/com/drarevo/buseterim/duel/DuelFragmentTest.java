/*
 * Tests the duel tab of MainActivity, which is tab index 1 with fragment tag "tab2". openDuelTab
 * builds the activity, switches tabs and waits for both the header and the winners adapter before
 * any test reads them. Each test fixes the server state through Jobs and ApiServer before opening
 * the tab. That state is a running duel, a finished duel with a vote, or a finished duel with no
 * vote. The header's content changes with it: duel entry, winner, or nothing.
 */
package com.drarevo.buseterim.duel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.duel.activity.DuelScreenActivity;
import com.drarevo.buseterim.server.ApiServer;
import com.drarevo.buseterim.user.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The duel tab shows the running duel, or the winner of a finished one, above the winners
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class DuelFragmentTest {

    /**
     * Set only by openDuelTab, or directly in the no-winner test, so a test must open the tab
     * before reading these.
     */
    MainActivity activity;
    ViewGroup header;
    RecyclerView list;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
    }

    /**
     * Waits twice: first for the fragment's view to exist, then for the header to get children and
     * the list an adapter, since both arrive after the tab switch.
     */
    private void openDuelTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabHost.setCurrentTab(1);
        Jobs.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tab2").getView() != null);
        View tab = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        header = (ViewGroup) tab.findViewById(R.id.header);
        list = (RecyclerView) tab.findViewById(R.id.list);
        Jobs.waitFor(() -> header.getChildCount() > 0 && list.getAdapter() != null);
    }

    /**
     * Shared with DenemeActivityTest; it throws if the id is missing or is not a TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void runningDuelOpensTheDuelScreen() {
        openDuelTab();

        assertEquals("Hangisini giymeliyim?", text(header, R.id.title));
        assertEquals("Ayakkabı düellosu", text(header, R.id.text));
        assertEquals(1, list.getAdapter().getItemCount());
        header.findViewById(R.id.p2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DuelScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("duel").contains("Siyah bot"));
    }

    @Test
    public void finishedDuelShowsItsWinnerWhoseTapOpensTheProfile() throws Exception {
        // User 3 votes for product 4 in duel 2 before the duel ends, so the finished duel has a
        // winner whose profile id is "3".
        Jobs.api(R.string.api_post_duello_vote, "user_id", "3", "duello_id", "2", "product_id", "4");
        // The duel is finished before the tab opens, so the tab loads the finished state rather
        // than the running one.
        ApiServer.finishDuel();
        openDuelTab();

        assertEquals("Mehmet Kaya", text(header, R.id.winner_tv));
        // The winners list grows from one row to two, and the new winner appears at position 0.
        Jobs.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Mehmet Kaya", text(list.getChildAt(0), R.id.winner_tv));
        header.findViewById(R.id.imageView1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
    }

    @Test
    public void finishedDuelWithoutWinnerShowsTheNoDuelAlert() {
        ApiServer.finishDuel();
        // openDuelTab is not used because it waits for header children, which never appear when
        // there is no winner.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabHost.setCurrentTab(1);
        String alert = activity.getString(R.string.alert_duel_info);
        Jobs.waitFor(() -> Jobs.shows(activity, alert));

        View tab = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        assertEquals(0, ((ViewGroup) tab.findViewById(R.id.header)).getChildCount());
    }
}
