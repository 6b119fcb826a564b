package com.drarevo.buseterim.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.blog.calendar.fragment.CalendarFragment;
import com.drarevo.buseterim.blog.calendar.fragment.CalendarListFragment;
import com.drarevo.buseterim.blog.fashionterms.ui.FashionTermsFragment;
import com.drarevo.buseterim.blog.travel_notes.detail.TravelListFragment;
import com.drarevo.buseterim.blog.travel_notes.detail.TravelNoteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J31-J40: the blog tab's pages, opened from its menu; the back key pops the tab's own stack. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

    MainActivity activity;
    BlogFragment blog;

    @Before
    public void setUp() {
System.err.println("TS "+System.currentTimeMillis());        Jobs.server();
        Jobs.loginAs("1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabHost.setCurrentTab(3);
        Jobs.waitFor(() -> activity.findViewById(R.id.moda_takvimi_img) != null);
        blog = (BlogFragment) activity.getSupportFragmentManager().findFragmentByTag("tab4");
    }

    /** Taps a menu image and waits until the page it opens is on top of the blog tab's stack. */
    Fragment open(int menuImage, Class<?> page) {
        activity.findViewById(menuImage).performClick();
        Jobs.waitFor(() -> page.isInstance(top()));
        return top();
    }

    Fragment top() {
        return blog.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void calendarMarksTheServersDaysMovesByMonthAndOpensADay() {
        CalendarFragment calendar = (CalendarFragment) open(R.id.moda_takvimi_img, CalendarFragment.class);
        GridView grid = calendar.getView().findViewById(R.id.calendar);
        System.err.println("T0 "+System.currentTimeMillis());Jobs.waitFor(() -> marked(grid) > 0);System.err.println("T1 "+System.currentTimeMillis());
        TextView month = calendar.getView().findViewById(R.id.tv_selected_month);
        String thisMonth = month.getText().toString();

        calendar.getView().findViewById(R.id.nextMonth).performClick();
        assertTrue(!thisMonth.equals(month.getText().toString()));
        calendar.getView().findViewById(R.id.prevMonth).performClick();
        assertEquals(thisMonth, month.getText().toString());

        // today holds the seeded "Tasarımcı buluşması", an event still to come
        java.util.Calendar now = java.util.Calendar.getInstance();
        String today = now.get(java.util.Calendar.DAY_OF_MONTH) + "-DOT-" + (now.get(java.util.Calendar.MONTH) + 1) + "-" + now.get(java.util.Calendar.YEAR);
        for (int i = 0; i < grid.getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(today)) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell).performClick();
            }
        }
        Jobs.waitFor(() -> top() instanceof CalendarListFragment && ((ListView) top().getView().findViewById(R.id.lv_calendar)).getChildCount() > 0);
System.err.println("T2 "+System.currentTimeMillis());        ListView list = top().getView().findViewById(R.id.lv_calendar);
        assertEquals("Tasarımcı buluşması #moda", ((TextView) list.getChildAt(0).findViewById(R.id.description)).getText().toString());

        activity.onBackPressed();
        Jobs.waitFor(() -> top() instanceof CalendarFragment);
    }

    @Test
    public void travelNotesListOpensANoteWhoseLikeReachesTheServer() throws Exception {
        TravelListFragment travels = (TravelListFragment) open(R.id.seyahat_notlari_img, TravelListFragment.class);
        ListView list = travels.getView().findViewById(R.id.lv_travel);
        Jobs.waitFor(() -> list.getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Kapadokya", ((TextView) row.findViewById(R.id.description)).getText().toString());

        list.performItemClick(row, 0, 0);
        Jobs.waitFor(() -> top() instanceof TravelNoteFragment);
        View note = top().getView();
        assertEquals("Balonlar, kayalar ve keten elbiseler. #seyahat #stil", ((TextView) note.findViewById(R.id.description)).getText().toString());
        note.findViewById(R.id.like_btn).performClick();
        assertEquals("1", ((TextView) note.findViewById(R.id.like_number_tv)).getText().toString());
        Jobs.waitFor(() -> likes("api_get_travel_detail", "travel_id", "3") == 1);

        activity.onBackPressed();
        Jobs.waitFor(() -> top() instanceof TravelListFragment);
    }

    @Test
    public void fashionTermsFilterAsTypedAndATapOpensTheText() {
        FashionTermsFragment terms = (FashionTermsFragment) open(R.id.moda_sozlugu_img, FashionTermsFragment.class);
        ListView list = terms.getView().findViewById(R.id.lv_fashion_terms);
        Jobs.waitFor(() -> list.getCount() == 6);

        ((EditText) terms.getView().findViewById(R.id.search_term_edt)).setText("tr");
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Trençkot", ((TextView) row.findViewById(R.id.term_tv)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.toolbar).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.description_tv)).getText().toString().startsWith("Kemerli"));
    }

    /** The like count the server holds for an item, asked through its detail path. */
    int likes(String detailPath, String idKey, String id) {
        try {
            int path = activity.getResources().getIdentifier(detailPath, "string", activity.getPackageName());
            return Jobs.api(path, idKey, id).getAsJsonObject("detail").get("vote_count").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int marked(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getCount(); i++) {
            String label = (String) grid.getAdapter().getItem(i);
            n += label.contains("-DOT-") || label.contains("-BUSE-") ? 1 : 0;
        }
        return n;
    }
}
