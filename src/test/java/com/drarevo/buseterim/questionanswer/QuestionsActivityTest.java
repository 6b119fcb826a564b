/*
 * Tests the question-and-answer screen under Robolectric against the local server that
 * Jobs.server() starts, with user "1" logged in. The open helper builds the activity and blocks
 * until answers have loaded. answerShownFor clicks a row and reads the answer from the newest
 * dialog. The second test keeps one ask dialog open through three attempts: a question that is too
 * short, a refusal after ApiServer.closeQa(), and a success after ApiServer.reset(). It checks
 * that the ask button is still clickable after each refusal.
 */
package com.drarevo.buseterim.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Q&A from the feed toolbar: the answers, an answer's dialog, and asking a question of at
 * least 15 characters.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @Before
    public void setUp() {
        // The server is started before the login and before any activity is built, so the screens'
        // requests have something to answer them.
        Jobs.server();
        Jobs.loginAs("1");
    }

    private static QuestionsActivity open(Intent intent) {
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        // Callers get an activity whose list is already filled; for a module with no answers this
        // condition never becomes true.
        Jobs.waitFor(() -> activity.answers.size() > 0);
        return activity;
    }

    private static String answerShownFor(QuestionsActivity activity, int position) {
        // The view argument is null and the position doubles as the row id; the answer is read
        // from whichever dialog the click showed last.
        activity.listView.performItemClick(null, position, position);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.answer)).getText().toString();
    }

    @Test
    public void theFeedToolbarOpensTheAnswersAndARowShowsItsAnswer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.waitFor(() -> main.findViewById(R.id.lv_feed) != null && ((ListView) main.findViewById(R.id.lv_feed)).getCount() > 0);
        main.findViewById(R.id.qustions).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), intent.getComponent().getClassName());

        QuestionsActivity activity = open(intent);
        // a titled bar, without the own profile's search and menu buttons
        assertNull(activity.getSupportActionBar().getCustomView().findViewById(R.id.search_user));
        assertEquals(3, activity.answers.size());
        assertEquals("Evet, yakında bir bölüm açıyoruz!", answerShownFor(activity, 0));
    }

    @Test
    public void asksOnlyAQuestionOfAtLeast15CharactersAndReEnablesAskOnRefusal() throws Exception {
        QuestionsActivity activity = open(new Intent().putExtra("modul_id", "1"));
        activity.findViewById(R.id.qustions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.editText1);
        View ask = dialog.findViewById(R.id.ask);

        input.setText("Kısa soru?");
        // The counter shows the typed length, 10 here, which is under the 15-character minimum, so
        // the click that follows must be refused locally with a toast.
        assertEquals("10", ((TextView) dialog.findViewById(R.id.counter)).getText().toString());
        ask.performClick();
        assertEquals(activity.getString(R.string.alert_max_question_chat), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isClickable());

        // With Q&A closed on the server, a question long enough to pass the local check is refused
        // by the server instead, and the dialog stays open with the button usable.
        ApiServer.closeQa();
        input.setText("Kışın hangi botları önerirsin?");
        ask.performClick();
        Jobs.waitFor(() -> Jobs.shows(activity, "Soru-cevap şu anda kapalı."));
        assertTrue(ask.isClickable());
        assertTrue(dialog.isShowing());

        // After the reset the same text is sent again without retyping; it lands at index 0 of the
        // now four answers, and the server's own list agrees with that count.
        ApiServer.reset();
        ask.performClick();
        Jobs.waitFor(() -> activity.answers.size() == 4);
        assertFalse(dialog.isShowing());
        assertEquals("Kışın hangi botları önerirsin?", activity.answers.get(0).getQuestion());
        assertEquals(activity.getString(R.string.buse_answer), answerShownFor(activity, 0));
        assertEquals(4, Jobs.api(R.string.api_get_list_answers, "user_id", "1", "modul_id", "1").getAsJsonArray("answers").size());
    }
}
