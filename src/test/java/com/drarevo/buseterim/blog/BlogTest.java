/*
 * Exercises the blog tab of MainActivity. setUp seeds the server, logs in user 1, selects the
 * fourth tab and waits for its menu; each test then opens a page with open, which clicks a menu
 * image and polls the tab's child fragment manager until that page class is on top. away makes the
 * top page lose and rebuild its view by visiting the feed tab. likes, description and marked read
 * state back from the server or the current page, while Jobs.waitFor pumps the main looper between
 * checks.
 */
package com.drarevo.buseterim.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.blog.calendar.fragment.CalendarFragment;
import com.drarevo.buseterim.blog.calendar.fragment.CalendarListFragment;
import com.drarevo.buseterim.blog.fashionterms.ui.FashionTermsFragment;
import com.drarevo.buseterim.blog.style_me_buse.StyleMeBuseFragment;
import com.drarevo.buseterim.blog.style_me_buse.choose_color.ChooseColorFragment;
import com.drarevo.buseterim.blog.style_me_buse.choose_color.ColorDetailFragment;
import com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment.ModeContentFragment;
import com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment.ModePickerFragment;
import com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather.WeatherFragment;
import com.drarevo.buseterim.common.explore.DetailActivity;
import com.drarevo.buseterim.style_of_the_week.view.StyleWeekListFragment;

import com.drarevo.buseterim.blog.travel_notes.detail.TravelListFragment;
import com.drarevo.buseterim.blog.travel_notes.detail.TravelNoteFragment;
import com.drarevo.buseterim.blog.travel_notes.object.Travel;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The blog tab's pages, opened from its menu; the back key pops the tab's own stack. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

    /**
     * Kept so one test can recreate the activity as a screen turn does.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Its child fragment manager holds the tab's page stack.
     */
    BlogFragment blog;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Index 3 is the fourth tab, whose fragment is tagged tab4.
        activity.tabHost.setCurrentTab(3);
        Jobs.waitFor(() -> activity.findViewById(R.id.moda_takvimi_img) != null);
        blog = (BlogFragment) activity.getSupportFragmentManager().findFragmentByTag("tab4");
    }

    /** Taps a menu image and waits until the page it opens is on top of the blog tab's stack. */
    Fragment open(int menuImage, Class<?> page) {
        activity.findViewById(menuImage).performClick();
        // Polls through top, so the wait times out if the click opens another page or none.
        Jobs.waitFor(() -> page.isInstance(top()));
        return top();
    }

    Fragment top() {
        // Only the page now in fragment_container; pages under it on the back stack are not
        // returned.
        return blog.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Goes to the feed tab and back, so the blog tab's page gets a new view. */
    void away() {
        activity.tabHost.setCurrentTab(0);
        // Waiting for the view to become null shows the switch destroyed it, so the switch back
        // must create a new one.
        Jobs.waitFor(() -> top().getView() == null);
        activity.tabHost.setCurrentTab(3);
        Jobs.waitFor(() -> top().getView() != null);
    }

    @Test
    public void calendarMarksTheServersDaysMovesByMonthAndOpensADay() {
        CalendarFragment calendar = (CalendarFragment) open(R.id.moda_takvimi_img, CalendarFragment.class);
        GridView grid = calendar.getView().findViewById(R.id.calendar);
        // The server's events arrive later, so the grid is polled until some label carries an
        // event mark.
        Jobs.waitFor(() -> marked(grid) > 0);
        // a cell that showed an event, reused for a plain day, drops the event's mark
        int dot = 0;
        int plain = 0;
        while (!((String) grid.getAdapter().getItem(dot)).matches(".*-(DOT|BUSE)-.*")) dot++;
        while (!((String) grid.getAdapter().getItem(plain)).contains("-BLACK-")) plain++;
        // The event cell's view is passed as convertView, so the plain day is bound into a view
        // that first showed an event.
        View cell = grid.getAdapter().getView(plain, grid.getAdapter().getView(dot, null, grid), grid);
        assertTrue(cell.findViewById(R.id.calendar_day_gridcell).getBackground() instanceof ColorDrawable);
        TextView month = calendar.getView().findViewById(R.id.tv_selected_month);
        String thisMonth = month.getText().toString();

        calendar.getView().findViewById(R.id.nextMonth).performClick();
        assertTrue(!thisMonth.equals(month.getText().toString()));
        calendar.getView().findViewById(R.id.prevMonth).performClick();
        assertEquals(thisMonth, month.getText().toString());

        // today holds the seeded "Tasarımcı buluşması", an event still to come
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Today's label with the DOT kind; Calendar.MONTH counts from 0, so 1 is added.
        String today = now.get(java.util.Calendar.DAY_OF_MONTH) + "-DOT-" + (now.get(java.util.Calendar.MONTH) + 1) + "-" + now.get(java.util.Calendar.YEAR);
        for (int i = 0; i < grid.getCount(); i++) {
            // Every matching cell is clicked; if today carries another kind, nothing is clicked
            // and the wait below times out.
            if (grid.getAdapter().getItem(i).equals(today)) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell).performClick();
            }
        }
        // Waits for the list page to be on top and for its rows to exist, because getChildAt needs
        // row views.
        Jobs.waitFor(() -> top() instanceof CalendarListFragment && ((ListView) top().getView().findViewById(R.id.lv_calendar)).getChildCount() > 0);
        ListView list = top().getView().findViewById(R.id.lv_calendar);
        assertEquals("Tasarımcı buluşması #moda", ((TextView) list.getChildAt(0).findViewById(R.id.description)).getText().toString());
        away();
        // After the rebuilt view, getCount reads the adapter, which still holds the one event.
        assertEquals(1, ((ListView) top().getView().findViewById(R.id.lv_calendar)).getCount());

        activity.onBackPressed();
        // Back pops only the list page, returning to the same CalendarFragment instance used
        // below.
        Jobs.waitFor(() -> top() instanceof CalendarFragment);

        // in March of a leap year the leading grey cells count up to 29 February
        GridView march;
        String[] first;
        int i;
        // Steps forward month by month until the first non-grey cell is in month 3 of a year
        // divisible by four and has grey cells before it.
        do {
            calendar.getView().findViewById(R.id.nextMonth).performClick();
            march = calendar.getView().findViewById(R.id.calendar);
            // Counts the leading grey cells, the days of the previous month, by their label
            // pattern.
            for (i = 0; ((String) march.getAdapter().getItem(i)).matches("\\d+-GREY-.*"); i++) {
            }
            first = ((String) march.getAdapter().getItem(i)).split("-");
        } while (!first[2].equals("3") || Integer.parseInt(first[3]) % 4 != 0 || i == 0);
        assertEquals("29-GREY-2-" + first[3], march.getAdapter().getItem(i - 1));
    }

    @Test
    public void travelNotesListOpensANoteWhoseLikeReachesTheServer() throws Exception {
        TravelListFragment travels = (TravelListFragment) open(R.id.seyahat_notlari_img, TravelListFragment.class);
        ListView list = travels.getView().findViewById(R.id.lv_travel);
        // The seed gives three travels; the count is polled because the list fills when the server
        // answers.
        Jobs.waitFor(() -> list.getCount() == 3);
        // a travel with no photos, bound into a reused row, shows its own place
        ((Travel) list.getAdapter().getItem(1)).setPhotos(new ArrayList<>());
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("Milano", ((TextView) reused.findViewById(R.id.description)).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Kapadokya", ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertEquals(activity.getString(R.string.title_travel_notes), ((TextView) row.findViewById(R.id.style_tv)).getText().toString());

        // Runs the list's item click listener for position 0, as a tap on the first row would.
        list.performItemClick(row, 0, 0);
        Jobs.waitFor(() -> top() instanceof TravelNoteFragment);
        View note = top().getView();
        assertEquals("Balonlar, kayalar ve keten elbiseler. #seyahat #stil", ((TextView) note.findViewById(R.id.description)).getText().toString());
        note.findViewById(R.id.like_btn).performClick();
        assertEquals("1", ((TextView) note.findViewById(R.id.like_number_tv)).getText().toString());
        // Travel 3 is the first row's item; its vote_count on the server must reach 1.
        Jobs.waitFor(() -> likes(R.string.api_get_travel_detail, "travel_id", "3") == 1);

        activity.onBackPressed();
        Jobs.waitFor(() -> top() instanceof TravelListFragment);

        // pulled to refresh, a tap on a row before the answer comes opens nothing; then the first page shows
        Jobs.pull(travels.getView().findViewById(R.id.sr_travel));
        ListView shown = travels.getView().findViewById(R.id.lv_travel);
        // 10 px into the first visible row, so the down and up land on it as one tap.
        float y = shown.getChildAt(0).getTop() + 10;
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        // Advances the main looper clock by one second so any posted click runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(top() instanceof TravelListFragment);
        Jobs.waitFor(() -> shown.getCount() == 3);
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
        // A tap shows the toolbar and the term's description in that same row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.toolbar).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.description_tv)).getText().toString().startsWith("Kemerli"));

        // after a visit to another tab the page's new view still filters
        away();
        ((EditText) terms.getView().findViewById(R.id.search_term_edt)).setText("bl");
        // The list is looked up again because away gave the page a new view.
        assertEquals(1, ((ListView) terms.getView().findViewById(R.id.lv_fashion_terms)).getCount());

        // the screen turned: the restored blog tab keeps the page on top, with no menu pushed over it
        int depth = blog.getChildFragmentManager().getBackStackEntryCount();
        activity = controller.recreate().get();
        // recreate makes a new activity and tab fragment, so both references are refreshed.
        blog = (BlogFragment) activity.getSupportFragmentManager().findFragmentByTag("tab4");
        Jobs.waitFor(() -> top() instanceof FashionTermsFragment);
        assertEquals(depth, blog.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void styleOfTheWeekRowsLikeAndShare() throws Exception {
        StyleWeekListFragment styles = (StyleWeekListFragment) open(R.id.style_of_the_week_img, StyleWeekListFragment.class);
        ListView list = styles.getView().findViewById(R.id.lv_style);
        Jobs.waitFor(() -> list.getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Haftanın stili: bordo tonlarında akşam şıklığı. #moda", ((TextView) row.findViewById(R.id.description)).getText().toString());

        row.findViewById(R.id.like_btn).performClick();
        // Blog 3 is the first row's item; its vote_count on the server must reach 1.
        Jobs.waitFor(() -> likes(R.string.api_get_list_style_of_the_week_detail, "blog_id", "3") == 1);
        // Rebinds row 0 into the same view to read the count the adapter now holds.
        row = list.getAdapter().getView(0, row, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.like_number_tv)).getText().toString());
        row.findViewById(R.id.share_btn).performClick();
        // The share button is expected to open a dialog, the latest one Robolectric recorded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a pull empties the list at once, not only its data, and the answer fills it again
        Jobs.pull(styles.getView().findViewById(R.id.sr_style));
        // Checked right after the pull with no looper run, so the list must empty synchronously.
        assertEquals(0, list.getCount());
        Jobs.waitFor(() -> list.getCount() == 3);
    }

    @Test
    public void aColourBarDraggedToTheEndOpensItsSuggestion() {
        open(R.id.style_me_buse_img, StyleMeBuseFragment.class);
        Fragment colours = open(R.id.renginin_sec_tarzini_belirle_btn, ChooseColorFragment.class);
        SeekBar blue = colours.getView().findViewById(R.id.sb_blue);

        // A drag to 60 leaves the colour page on top; only the drag to 100 opens the suggestion.
        drag(blue, 60);
        assertTrue(top() instanceof ChooseColorFragment);
        drag(blue, 100);
        Jobs.waitFor(() -> top() instanceof ColorDetailFragment && description().startsWith("Mavi"));
        top().getView().findViewById(R.id.like_btn).performClick();
        Jobs.waitFor(() -> likes(R.string.api_get_color_detail, "color_id", "7") == 2);
    }

    @Test
    public void eachMoodOpensItsSuggestionWithLike() {
        open(R.id.style_me_buse_img, StyleMeBuseFragment.class);
        String[] moods = {"Kendini güzel", "Aşık", "Mutlu", "Seksi", "Üzgün", "Öfkeli"};
        int[] rows = {R.id.guzel_ll, R.id.asik_ll, R.id.mutlu_ll, R.id.sexy_ll, R.id.uzgun_ll, R.id.ofkeli_ll};
        open(R.id.moduna_gore_giyin_btn, ModePickerFragment.class);
        // Each mood after the first goes back to the picker first, then opens its row and waits
        // for a description starting with that mood's word.
        for (int i = 0; i < rows.length; i++) {
            if (i > 0) {
                activity.onBackPressed();
                Jobs.waitFor(() -> top() instanceof ModePickerFragment);
            }
            open(rows[i], ModeContentFragment.class);
            // Copied to a local so the lambda captures a final value while i changes.
            String mood = moods[i];
            Jobs.waitFor(() -> description().startsWith(mood));
        }
        // Only the last mood is liked; its id on the server is 6.
        top().getView().findViewById(R.id.like_btn).performClick();
        Jobs.waitFor(() -> likes(R.string.api_get_mode_detail, "mode_id", "6") == 1);
    }

    @Test
    public void weatherShowsTheServersOutfitForTheLocationFixWithLike() {
        // The fix is given before the weather page opens, so the page finds it when it asks.
        giveLocation(activity, 39.9, 32.8);
        open(R.id.style_me_buse_img, StyleMeBuseFragment.class);
        WeatherFragment weather = (WeatherFragment) open(R.id.bu_havada_ne_giyilir_btn, WeatherFragment.class);
        TextView degrees = weather.getView().findViewById(R.id.derece_tv);
        Jobs.waitFor(() -> degrees.getText().length() > 0);

        assertEquals("18°", degrees.getText().toString());
        assertEquals("Parçalı Bulutlu", ((TextView) weather.getView().findViewById(R.id.hava_durumu_tv)).getText().toString());
        assertTrue(description().startsWith("Parçalı bulutlu havada"));
        weather.getView().findViewById(R.id.like_btn).performClick();
        Jobs.waitFor(() -> likes(R.string.api_get_weather_detail, "weather_id", "2") == 1);
    }

    @Test
    public void weatherWithoutALocationAlertsAndGoesBack() {
        open(R.id.style_me_buse_img, StyleMeBuseFragment.class);
        open(R.id.bu_havada_ne_giyilir_btn, WeatherFragment.class);
        // No fix is given in this test, so the page goes back to the StyleMeBuse menu and a
        // Crouton alert shows in the window.
        Jobs.waitFor(() -> top() instanceof StyleMeBuseFragment);
        assertTrue(Jobs.shows(activity, activity.getString(R.string.alert_location)));
    }

    /** DetailActivity shows one item of each blog type by its id (as a notification or the explore grid opens it). */
    @Test
    public void detailActivityShowsEachTypeById() {
        String[][] items = {{"calendar", "3", "Tasarımcı buluşması"}, {"travel", "1", "Le Marais"}, {"blog", "2", "Haftanın stili: trençkot"},
                {"color", "7", "Mavi"}, {"mode", "7", "Bir akşam daveti"}, {"weather", "2", "Parçalı bulutlu havada"}};
        for (String[] item : items) {
            Intent intent = new Intent(activity, DetailActivity.class).putExtra("id", item[1]).putExtra("type", item[0]);
            ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).create();
            // The location is set after create and before start, resume and visible run.
            giveLocation(controller.get(), 39.9, 32.8);
            DetailActivity detail = controller.start().resume().visible().get();
            Jobs.waitFor(() -> {
                TextView text = detail.findViewById(R.id.description);
                return text != null && text.getText().toString().startsWith(item[2]);
            });
        }

        // an id the server does not know shows a notice, with no tab stack to go back in
        Intent unknown = new Intent(activity, DetailActivity.class).putExtra("id", "99").putExtra("type", "color");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, unknown).setup().get();
        // Id 99 is not in the seed, so the wait is for the colour alert text in the detail's
        // window.
        Jobs.waitFor(() -> Jobs.shows(detail, activity.getString(R.string.alert_color_info)));
    }

    /** Turns a location provider on with a last known fix, as the phone's location service does. */
    static void giveLocation(Activity context, double latitude, double longitude) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** A user's drag: the bar moves to progress and is let go. */
    static void drag(SeekBar bar, int progress) {
        // The listener comes from the shadow and is called around setProgress, so the start and
        // stop callbacks arrive as from a touch, with the change callback from setProgress itself.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    String description() {
        // Gives an empty string while the page has no view or no description view, so waits can
        // poll it before the page is ready.
        View view = top().getView() == null ? null : top().getView().findViewById(R.id.description);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The like count the server holds for an item, asked through its detail path. */
    static int likes(int detailPath, String idKey, String id) {
        try {
            // Reads detail.vote_count from the answer's data object.
            return Jobs.api(detailPath, idKey, id).getAsJsonObject("detail").get("vote_count").getAsInt();
        } catch (Exception e) {
            // Rethrown unchecked so the call can sit inside a BooleanSupplier.
            throw new IllegalStateException(e);
        }
    }

    static int marked(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getCount(); i++) {
            String label = (String) grid.getAdapter().getItem(i);
            // A label counts once if its kind is DOT or BUSE; the total stays 0 until the server's
            // events are merged in.
            n += label.contains("-DOT-") || label.contains("-BUSE-") ? 1 : 0;
        }
        return n;
    }
}
