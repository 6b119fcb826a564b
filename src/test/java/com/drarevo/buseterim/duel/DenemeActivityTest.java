/*
 * Checks the winners screen DenemeActivity: with a server prepared through Jobs and user 1 logged
 * in, its RecyclerView fills with one winner row. Tapping that row's image must start
 * ProfileActivity for user "2". The list fills after setup, so rows are read only after a wait,
 * and the TextViews are read with DuelFragmentTest.text.
 */
package com.drarevo.buseterim.duel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The winners list of WinnerListFragment, in the test screen DenemeActivity. */
@RunWith(RobolectricTestRunner.class)
public class DenemeActivityTest {

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
    }

    @Test
    public void listsTheWinnersAndOpensAWinnersProfile() {
        DenemeActivity activity = Robolectric.buildActivity(DenemeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Child 0 is read below, so the test first waits until the list has at least one child.
        Jobs.waitFor(() -> list.getChildCount() > 0);

        View row = list.getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ayşe Yılmaz", DuelFragmentTest.text(row, R.id.winner_tv));
        assertEquals("Çanta düellosu", DuelFragmentTest.text(row, R.id.marka_tv));
        // Under Robolectric a click starts nothing real; the shadow records the Intent, and
        // getNextStartedActivity hands back the latest one.
        row.findViewById(R.id.imageView1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));
    }
}
