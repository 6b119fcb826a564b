/*
 * Tests the feed tab of MainActivity, the fragment with tag "tab1". start logs in, builds the
 * activity and waits for a non-empty list. row lays the list out tall enough to hold every loaded
 * row, then finds a row by post id through the FeedAdapter. Posts are added and votes read through
 * Jobs.api, so the list can be compared with server state. Tests cover paging and refresh, the
 * return from a new post, likes, the action dialog, sharing and video posts.
 */
package com.drarevo.buseterim.feed.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.feed.adapter.FeedAdapter;
import com.drarevo.buseterim.questionanswer.QuestionsActivity;
import com.drarevo.buseterim.utils.ExploreLinkSpan;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed tab, the return to it after a new post, a like from a row, sharing a row's post, and
 * deleting or reporting from the action dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedListFragmentTest {

    /**
     * A fixed base64 string sent as the photo field of every post that post() creates.
     */
    static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    MainActivity activity;
    FeedListFragment fragment;

    @Before
    public void setUp() {
        Jobs.server();
    }

    /**
     * Each test calls this once with the user to log in as, after any server setup it needs.
     */
    void start(String userId) {
        Jobs.loginAs(userId);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        fragment = (FeedListFragment) activity.getSupportFragmentManager().findFragmentByTag("tab1");
        Jobs.waitFor(() -> fragment.listView != null && fragment.listView.getCount() > 0);
    }

    /** Lays the list out as the screen would and returns the row of the post with this id. */
    View row(String feedId) {
        // An exact 480 by 20000 size lays out the list tall enough to hold every loaded row as a
        // child view.
        fragment.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fragment.listView.layout(0, 0, 480, 20000);
        // Child i shows adapter position getFirstVisiblePosition() + i, which is how a child maps
        // back to its post id.
        for (int i = 0; i < fragment.listView.getChildCount(); i++) {
            if (feedAt(fragment.listView.getFirstVisiblePosition() + i).equals(feedId)) {
                return fragment.listView.getChildAt(i);
            }
        }
        // Fails the test when no laid-out row shows that post.
        throw new AssertionError("no row for post " + feedId);
    }

    String feedAt(int position) {
        return ((FeedAdapter) fragment.listView.getAdapter()).getFeed(position).getId();
    }

    /**
     * Public because FeedDetailFragmentTest imports it.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Creates a post for userId through the API and returns its new id.
     */
    static String post(String userId, String description) throws Exception {
        return Jobs.api(R.string.api_post_feed_add, "user_id", userId, "photo", PHOTO, "description", description)
                .get("id").getAsString();
    }

    /**
     * Turns any failure into an unchecked IllegalStateException, so callers such as the waitFor
     * conditions need no throws clause.
     */
    static String serverVotes(String feedId, String userId) {
        try {
            return Jobs.api(R.string.api_get_feed_detail, "feed_id", feedId, "user_id", userId)
                    .getAsJsonObject("detail").get("vote_count").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void feedLoadsPagesRefreshesAndOpensQa() throws Exception {
        // Posts six more by user 2 so the feed exceeds one page of 10.
        for (int i = 0; i < 6; i++) {
            post("2", "Yeni kombin #kış" + i);
        }
        start("1");

        assertEquals(10, fragment.listView.getCount());
        View first = row(feedAt(0));
        // The newest post, the sixth one added, comes first.
        assertEquals("Yeni kombin #kış5", text(first, R.id.description));
        Spanned description = (Spanned) ((TextView) first.findViewById(R.id.description)).getText();
        // The single hashtag becomes the one ExploreLinkSpan.
        assertEquals(1, description.getSpans(0, description.length(), ExploreLinkSpan.class).length);
        assertEquals("Ayşe Yılmaz", text(first, R.id.name));
        // A post made moments ago shows the time_now text.
        assertEquals(activity.getString(R.string.time_now), text(first, R.id.time));
        assertEquals("0", text(first, R.id.like_number_tv));

        // the last rows come into view: the next page is asked for and appended
        fragment.listView.setSelection(9);
        row(feedAt(9));
        // The appended page brings the count from 10 to 11.
        Jobs.waitFor(() -> fragment.listView.getCount() == 11);

        // pull to refresh reloads the first page, the newest post first
        String newest = post("4", "Taze paylaşım");
        Jobs.pull(fragment.refreshLayout);
        // The refreshed list holds at least 10 rows, with the newest post at position 0.
        Jobs.waitFor(() -> fragment.listView.getAdapter().getCount() >= 10);
        assertEquals(newest, feedAt(0));

        // offline, a pull to refresh empties the list at once: no row of the old page stays to be tapped
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Jobs.pull(fragment.refreshLayout);
        // Runs the main looper forward one second so the empty list is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, fragment.listView.getChildCount());

        // the server has Q&A open, so the toolbar button opens the questions of its module
        activity.getSupportActionBar().getCustomView().findViewById(R.id.qustions).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("modul_id"));
    }

    @Test
    public void newPostReturnsToTheFeedWithItsAlertAndShareDialog() throws Exception {
        start("1");
        // Tab index 2 starts the create screen instead of switching tabs, so the feed tab stays
        // current.
        activity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        Jobs.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent create = shadowOf(activity).getNextStartedActivity();
        // The post is made through the API, standing in for what the create screen would send.
        String id = post("1", "Yeni");

        // The result carries the alert message, description and photo URL that the feed uses for
        // its alert and share dialog.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent()
                .putExtra("message", "Gönderin paylaşıldı.").putExtra("desc", "Yeni").putExtra("photo", "http://127.0.0.1/p.jpg"));
        // the share dialog opens at once; later pages may show their loading dialog over it
        Dialog share = ShadowDialog.getLatestDialog();
        Jobs.waitFor(() -> Jobs.shows(activity, "Gönderin paylaşıldı."));

        assertEquals("tab1", activity.tabHost.getCurrentTabTag());
        assertTrue(share.findViewById(R.id.fb).isShown());
        // The feed reloads with the new post at position 0.
        Jobs.waitFor(() -> fragment.listView.getCount() > 0 && feedAt(0).equals(id));
    }

    @Test
    public void likeFromARowFlipsAtOnceAndAFailureRestoresIt() throws Exception {
        start("1");
        // Post 2 starts with one like from user 1.
        View row = row("2");
        assertEquals("1", text(row, R.id.like_number_tv));

        row.findViewById(R.id.like_btn).performClick();
        // The row is fetched again after the click, since the list may rebind its children.
        row = row("2");
        assertEquals("0", text(row, R.id.like_number_tv));
        // After the unlike, the button background is drawn from like_btn.
        assertEquals(R.drawable.like_btn, shadowOf(row.findViewById(R.id.like_btn).getBackground()).getCreatedFromResId());
        Jobs.waitFor(() -> serverVotes("2", "1").equals("0"));

        // the post is gone on the server: the like is refused and the row goes back
        Jobs.api(R.string.api_post_feed_delete, "post_id", "2", "user_id", "2");
        row.findViewById(R.id.like_btn).performClick();
        // The count first goes back to 1, then returns to 0 and like_btn once the refusal arrives.
        assertEquals("1", text(row("2"), R.id.like_number_tv));
        Jobs.waitFor(() -> text(row("2"), R.id.like_number_tv).equals("0"));
        assertEquals(R.drawable.like_btn, shadowOf(row("2").findViewById(R.id.like_btn).getBackground()).getCreatedFromResId());
    }

    @Test
    public void ownerDeletesAndOthersReportFromTheActionDialog() throws Exception {
        // User 2 owns post 2, so its action button reads delete_feed; on post 3 the same button
        // reads report.
        start("2");
        row("2").findViewById(R.id.share_btn).performClick();
        Button delete = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_report);
        assertEquals(activity.getString(R.string.delete_feed), delete.getText().toString());
        delete.performClick();
        Jobs.waitFor(() -> Jobs.shows(activity, "Gönderin silindi."));
        // After deletion the detail comes back as an empty string.
        assertTrue(Jobs.api(R.string.api_get_feed_detail, "feed_id", "2", "user_id", "2").get("detail").getAsString().isEmpty());
        // Runs the main looper forward five seconds before the second dialog is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        row("3").findViewById(R.id.share_btn).performClick();
        Button report = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_report);
        assertEquals(activity.getString(R.string.report), report.getText().toString());
        report.performClick();
        Jobs.waitFor(() -> Jobs.shows(activity, "Şikayetin alındı, gönderi incelenecek."));
    }

    @Test
    public void sharePublishesOnFacebookAndHandsOnToTwitterOrTheInstagramMarketPage() throws Exception {
        start("1");
        // Registers an activity in that package that accepts ACTION_SEND of image/jpeg, so the
        // second share button finds a target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.twitter.android", "com.twitter.android.composer.ComposerActivity"));
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.twitter.android", "com.twitter.android.composer.ComposerActivity"), send);

        row("1").findViewById(R.id.share_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fb).performClick();
        // The first share button reports fb_share_success.
        Jobs.waitFor(() -> Jobs.shows(activity, activity.getString(R.string.fb_share_success)));

        row("1").findViewById(R.id.share_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tw).performClick();
        Jobs.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started Intent carries the share Intent in EXTRA_INTENT; the inner one is checked
        // for package and text.
        Intent tweet = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", tweet.getPackage());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sonbaharın ilk kombini hazır!"));
        // The shared text starts with the post's description and ends with tw_share_url.
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.tw_share_url)));

        row("1").findViewById(R.id.share_btn).performClick();
        // Nothing is registered for the third button's target, and the started Intent opens its
        // market details page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_instagram).performClick();
        Jobs.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.instagram.android",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoPostOpensInTheVideoViewer() {
        // User 4's feed holds post 7, a video.
        start("4");
        View row = row("7");
        assertEquals(View.VISIBLE, row.findViewById(R.id.icn_play).getVisibility());
        row.findViewById(R.id.feed_img).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertEquals("https://video.example.com/defile.mp4", video.getDataString());
    }
}
