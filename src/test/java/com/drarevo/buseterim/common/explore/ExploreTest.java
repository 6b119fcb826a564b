/*
 * Covers two ways into explore. A hashtag link in a calendar post's description starts
 * ExploreActivity with a keyword, and ExploreActivity lists the matching posts of that type.
 * MainActivity's toolbar button starts KesfetActivity, whose grid loads another page when scrolled
 * to its last cell. Both flows end in openedDetail, which clicks a grid cell and returns the
 * intent for DetailActivity, with its type and id.
 */
package com.drarevo.buseterim.common.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.server.ApiServer;
import com.drarevo.buseterim.utils.ExploreLinkSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A #hashtag opens the matching posts of its content type; the feed toolbar opens the
 * explore grid, which pages through the posts. A cell opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
    }

    /**
     * Both explore activities must use R.id.explore_listview for their grid. The click passes a
     * null view and uses the position as the row id.
     */
    private static Intent openedDetail(Activity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.explore_listview);
        // Each call takes the next started activity, so it expects the cell click to start
        // DetailActivity and nothing before it.
        grid.performItemClick(null, position, position);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void aHashtagShowsThePostsOfItsTypeAndACellOpensOne() {
        Intent calendar = new Intent().putExtra("type", "calendar").putExtra("id", "1");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, calendar).setup().get();
        // A like button with a click listener marks that the post has loaded, so the description
        // is filled by then.
        Jobs.waitFor(() -> detail.findViewById(R.id.like_btn) != null && detail.findViewById(R.id.like_btn).hasOnClickListeners());
        TextView description = (TextView) detail.findViewById(R.id.description);
        ((Spanned) description.getText()).getSpans(0, description.length(), ExploreLinkSpan.class)[0].onClick(description);
        Intent hashtag = shadowOf(detail).getNextStartedActivity();
        assertEquals("#moda", hashtag.getStringExtra("keyword"));

        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, hashtag).setup().get();
        // Two posts match: calendar 1 and then calendar 3. Cell 1 must open calendar 3 with type
        // "calendar", so each cell carries its own type into the detail intent.
        Jobs.waitFor(() -> explore.items.size() == 2);
        assertEquals("1", explore.items.get(0).getId());
        assertEquals("3", explore.items.get(1).getId());

        Intent opened = openedDetail(explore, 1);
        assertEquals("calendar", opened.getStringExtra("type"));
        assertEquals("3", opened.getStringExtra("id"));
    }

    @Test
    public void theFeedToolbarOpensTheExploreGridWhichPages() throws Exception {
        // Seventeen extra feed posts by user 2 make the grid longer than one page.
        for (int i = 0; i < 17; i++) {
            Jobs.api(R.string.api_post_feed_add, "user_id", "2", "photo", "aGVsbG8=", "description", "Kombin " + i);
        }
        ApiServer.closeQa();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toolbar button is clicked only after the feed list has rows.
        Jobs.waitFor(() -> main.findViewById(R.id.lv_feed) != null && ((ListView) main.findViewById(R.id.lv_feed)).getCount() > 0);
        main.findViewById(R.id.qustions).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(KesfetActivity.class.getName(), intent.getComponent().getClassName());

        KesfetActivity kesfet = Robolectric.buildActivity(KesfetActivity.class, intent).setup().get();
        // The first page shows 21 cells and more remain. Selecting cell 20, the last one, loads
        // the next page, which adds one cell for 22 in all and marks the end.
        Jobs.waitFor(() -> kesfet.items.size() == 21);
        assertFalse(kesfet.reachedEnd);
        kesfet.gridView.setSelection(20);
        Jobs.waitFor(() -> kesfet.items.size() == 22);
        assertTrue(kesfet.reachedEnd);

        // Cell 21 is the one loaded by the second page, and it opens feed post 6.
        Intent opened = openedDetail(kesfet, 21);
        assertEquals("feed", opened.getStringExtra("type"));
        assertEquals("6", opened.getStringExtra("id"));
    }
}
