/*
 * Exercises CommentsFragment inside CommentActivity against the Jobs test server. Each test opens
 * the activity with a feed_id or calendar_id extra and waits for the first comments. It then
 * drives the list paging, the mention input, the send button or the long-press delete dialog.
 * Results are checked both in the fragment's fields and in the server's data through Jobs.api. The
 * helpers share the controller, activity and fragment fields, which only open sets, so open must
 * run before the other helpers.
 */
package com.drarevo.buseterim.common.comments.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;
import com.drarevo.buseterim.common.comments.object.Mention;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.utils.ProfileLinkSpan;
import com.google.gson.JsonArray;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The comments of a post, older pages, @mentions, sending, and deleting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {

    private ActivityController<CommentActivity> controller;
    private CommentActivity activity;
    private CommentsFragment fragment;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        // as on a phone, where the user has touched the screen
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * The key chooses which kind of post the comments belong to. The helper returns only after the
     * list view holds at least one row.
     */
    private void open(String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra(key, id);
        controller = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        activity = controller.get();
        // The fragment is found in R.id.container; the cast assumes CommentActivity puts a
        // CommentsFragment there.
        fragment = (CommentsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Jobs.waitFor(() -> fragment.commentsView.getCount() > 0);
    }

    /**
     * Reads the comments straight from the server, as user 1 at offset 0, so results can be
     * checked apart from the screen.
     */
    private static JsonArray serverComments(String feedId) throws Exception {
        return Jobs.api(R.string.api_get_feed_comments, "user_id", "1", "post_id", feedId, "offset", "0")
                .getAsJsonArray("comments");
    }

    /**
     * Joins username and comment text with one space, the same shape as the expected strings
     * below.
     */
    private String rowText(int position) {
        return fragment.comments.get(position).getUsername() + " " + fragment.comments.get(position).getComment_text();
    }

    @Test
    public void listsNewestAtTheBottomAndLoadsOlderOnesAtTheTop() throws Exception {
        // Ten comments by user 2 on feed post 1 sit on top of the post's existing ones; the later
        // count of 12 means there were two before.
        for (int i = 1; i <= 10; i++) {
            Jobs.api(R.string.api_post_feed_comment, "user_id", "2", "post_id", "1", "comment", "Yorum " + i, "mentions", "");
        }
        open("feed_id", "1");

        // The first page holds ten comments, oldest at index 0 and newest at 9, and the list opens
        // scrolled to the newest one.
        assertEquals(10, fragment.comments.size());
        assertEquals("aysey Yorum 10", rowText(9));
        assertEquals("aysey Yorum 1", rowText(0));
        assertEquals(9, fragment.commentsView.getLastVisiblePosition());

        // Scrolling to row 0 asks for the older page. Its two comments go in at the top, making 10
        // + 2 = 12, and nothing older is left.
        fragment.commentsView.setSelection(0);
        Jobs.waitFor(() -> fragment.comments.size() == 12);
        assertEquals("aysey Çok güzel olmuş!", rowText(0));
        // In the fragment's model a mention stays as its raw <id> tag; only the rendered row turns
        // it into a name.
        assertEquals("zeynepd <id>2</id> bence de çok şık", rowText(1));
        assertTrue(fragment.allLoaded);

        // a rotation keeps the one comments list the screen had
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void sendsAMentionAsAnIdTagAndShowsItAsAProfileLink() throws Exception {
        open("feed_id", "1");

        MultiAutoCompleteTextView input = (MultiAutoCompleteTextView) fragment.getView().findViewById(R.id.comment_edt);
        // Blank input is rejected: the alert shows and the server still has just the post's two
        // comments.
        input.append("  ");
        fragment.getView().findViewById(R.id.send_comment_btn).performClick();
        Jobs.waitFor(() -> Jobs.shows(activity, activity.getString(R.string.alert_comment_cannot_be_empty)));
        assertEquals(2, serverComments("1").size());

        // Typing "@ze" brings up mention suggestions; the wait is for exactly one match.
        input.append("Harika @ze");
        Jobs.waitFor(() -> input.getAdapter().getCount() == 1);
        assertEquals("zeynepd", ((Mention) input.getAdapter().getItem(0)).getUsername());
        // The name is finished by typing rather than by picking the suggestion, so the mention is
        // still sent as an id tag.
        input.append("ynepd");
        fragment.getView().findViewById(R.id.send_comment_btn).performClick();
        Jobs.waitFor(() -> fragment.comments.size() == 3);

        // The server keeps the mention as user 4's id tag, and its list puts the new comment
        // first.
        assertEquals("Harika <id>4</id>", serverComments("1").get(0).getAsJsonObject().get("comment_text").getAsString());
        View row = fragment.commentsView.getAdapter().getView(2, null, fragment.commentsView);
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.comment_text_tv)).getText();
        assertEquals("buseterim Harika @zeynepd", text.toString());
        // The row shows "buseterim " (10 chars) plus "Harika " (7 chars), so the mention spans 17
        // to 25, and one ProfileLinkSpan must cover it.
        ProfileLinkSpan[] links = text.getSpans(17, 25, ProfileLinkSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(row);
        // The span starts the profile through the application context, so the intent is read from
        // the application's shadow rather than the activity's.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("4", profile.getStringExtra(ProfileActivity.PROFILE_ID_EXTRA));

        // a post that fails (the post is gone) gives the send button back
        Jobs.api(R.string.api_post_feed_delete, "user_id", "1", "post_id", "1");
        input.append("Tekrar");
        View send = fragment.getView().findViewById(R.id.send_comment_btn);
        send.performClick();
        Jobs.waitFor(send::isClickable);
    }

    @Test
    public void aLongPressDeletesOnlyMyOwnComment() throws Exception {
        // User 1 adds a comment to calendar post 3, so the list holds another user's comment at
        // row 0 and user 1's own at row 1.
        Jobs.api(R.string.api_post_calendar_comment, "user_id", "1", "post_id", "3", "comment", "Silinecek", "mentions", "");
        open("calendar_id", "3");
        assertEquals(2, fragment.comments.size());

        // Long-pressing someone else's comment must open no dialog, so the latest dialog stays the
        // one that was already there.
        Dialog loading = ShadowDialog.getLatestDialog();
        fragment.commentsView.getOnItemLongClickListener().onItemLongClick(fragment.commentsView, null, 0, 0);
        assertSame(loading, ShadowDialog.getLatestDialog());

        // Long-pressing one's own comment opens a dialog. Its delete button closes the dialog and
        // removes the row.
        fragment.commentsView.getOnItemLongClickListener().onItemLongClick(fragment.commentsView, null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_delete).performClick();
        assertFalse(dialog.isShowing());
        Jobs.waitFor(() -> fragment.comments.size() == 1);

        Jobs.waitFor(() -> Jobs.shows(activity, "Yorumun silindi."));
        // The server is left with only the other user's comment.
        assertEquals(1, Jobs.api(R.string.api_get_calendar_comments, "user_id", "1", "post_id", "3").getAsJsonArray("comments").size());
    }
}
