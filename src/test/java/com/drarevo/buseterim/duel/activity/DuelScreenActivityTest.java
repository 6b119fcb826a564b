/*
 * Drives the duel screen end to end from the duel tab. setUp opens MainActivity on tab index 1 and
 * waits until the header offers the duel_go button. openDuel clicks it and builds
 * DuelScreenActivity from the exact Intent the tab started. It also returns that Intent through an
 * array so the test can later deliver the screen's result back to the tab. The vote is checked in
 * the screen, in its result Intent and on the server through Jobs.api.
 */
package com.drarevo.buseterim.duel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ui.ImageZoomLandscapeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the duel tab the user opens the duel, zooms a product, votes for one, and the tab
 * keeps the vote, so a second vote only shows the "already voted" alert.
 */
@RunWith(RobolectricTestRunner.class)
public class DuelScreenActivityTest {

    /**
     * Created fresh in setUp for every test; openDuel relies on both fields being set.
     */
    MainActivity main;
    View header;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabHost.setCurrentTab(1);
        Jobs.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab2").getView() != null);
        header = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.header);
        // The duel_go button appears only once the running duel has loaded into the header.
        Jobs.waitFor(() -> header.findViewById(R.id.duel_go) != null);
    }

    /** Opens the duel screen from the tab's "join" button, as the tab asks for it. */
    private DuelScreenActivity openDuel(Intent[] request) {
        header.findViewById(R.id.duel_go).performClick();
        request[0] = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DuelScreenActivity.class, request[0]).setup().get();
    }

    @Test
    public void voteIsSentMarkedAndKeptByTheTab() throws Exception {
        Intent[] request = new Intent[1];
        DuelScreenActivity screen = openDuel(request);
        assertEquals("Hangisini giymeliyim?", ((TextView) screen.findViewById(R.id.tv1)).getText().toString());
        // the duel's text folds away with "up" and comes back with "down"
        screen.findViewById(R.id.down).performClick();
        screen.findViewById(R.id.up).performClick();
        screen.findViewById(R.id.down).performClick();
        // After down, up, down, the text must be visible again.
        assertTrue(screen.findViewById(R.id.duello_str1).isShown());
        screen.findViewById(R.id.img_duello2).performClick();
        Intent zoom = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageZoomLandscapeActivity.class.getName(), zoom.getComponent().getClassName());
        assertTrue(zoom.getStringExtra("url").endsWith("black.png"));
        // Only checks that the zoom screen can be set up with that Intent.
        Robolectric.buildActivity(ImageZoomLandscapeActivity.class, zoom).setup();

        screen.findViewById(R.id.duello_btn2).performClick();
        // The result code is set only after the vote round trip, so the test waits for RESULT_OK
        // before checking anything else.
        Jobs.waitFor(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView1).getVisibility());
        assertEquals("4", shadowOf(screen).getResultIntent().getStringExtra("product_id"));
        // The server records product 4 as user 1's vote.
        assertEquals("4", Jobs.api(R.string.api_get_duello, "user_id", "1").get("product_id").getAsString());

        // Delivers the screen's result to the main activity, as the system would on return, so the
        // tab holds the vote before the second open.
        shadowOf(main).receiveResult(request[0], Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        DuelScreenActivity again = openDuel(request);
        // The second vote goes to the other product; only the vote_excist alert follows, and the
        // server still holds product 4.
        again.findViewById(R.id.duello_btn1).performClick();
        String alert = again.getString(R.string.vote_excist);
        Jobs.waitFor(() -> Jobs.shows(again, alert));
        assertEquals("4", Jobs.api(R.string.api_get_duello, "user_id", "1").get("product_id").getAsString());
    }
}
