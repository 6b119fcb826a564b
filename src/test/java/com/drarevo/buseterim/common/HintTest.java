/*
 * Checks that the first-run tour shows once. With the hint flag cleared, MainActivity starts Hint,
 * and the tour has five pages. A click on the last page finishes the tour, and so does a click on
 * cancel. A later MainActivity then starts nothing.
 */
package com.drarevo.buseterim.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run hint tour. */
@RunWith(RobolectricTestRunner.class)
public class HintTest {

    @Test
    public void tourShowsOnceAndTheLastPageOrCancelClosesIt() {
        Jobs.server();
        // Clearing user 1's hint flag is what makes the first MainActivity launch the tour.
        Jobs.loginAs("1").setHintViewed(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent hint = shadowOf(main).getNextStartedActivity();
        assertEquals(Hint.class.getName(), hint.getComponent().getClassName());

        Hint tour = Robolectric.buildActivity(Hint.class, hint).setup().get();
        ViewPager pager = (ViewPager) tour.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        // The pager is measured and laid out at 480x800 so its page views become children; before
        // layout there is nothing to click.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // Page 4 is current, but the pager can also keep neighbouring pages as children, so the
        // loop keeps the last child that has a click listener, starting from child 0.
        View last = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        last.performClick();
        assertTrue(tour.isFinishing());

        // The same intent reopens the tour, so the cancel button is checked on its own, apart from
        // the last-page click.
        Hint again = Robolectric.buildActivity(Hint.class, hint).setup().get();
        again.findViewById(R.id.cancel).performClick();
        assertTrue(again.isFinishing());

        // A fresh MainActivity that starts no activity shows that closing the tour recorded it as
        // viewed.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
    }
}
