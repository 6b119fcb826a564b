/*
 * Tests the password screen against the test server with user "1" logged in. A matching new
 * password is sent, the screen finishes with RESULT_OK, and the new password then logs in. A
 * mismatch shows the alert and keeps the screen open. The clear-password button makes the server
 * record a reset code.
 */
package com.drarevo.buseterim.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the password (a mismatch is refused) and the clear-password path.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordActivityTest {

    EditPasswordActivity activity;

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
    }

    /**
     * Fills the old, new and repeated password fields and presses the set button, which starts the
     * check.
     */
    void type(String oldPassword, String newPassword, String again) {
        ((EditText) activity.findViewById(R.id.edt_oldpass)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.edt_password_again)).setText(again);
        activity.findViewById(R.id.btn_setPassword).performClick();
    }

    // the text of the alert Crouton shows (its text view's id)
    String alert() {
        return ((TextView) activity.findViewById(257)).getText().toString();
    }

    @Test
    public void newPasswordIsSentAndTheScreenCloses() throws Exception {
        type("buse1234", "yeni5678", "yeni5678");
        // The screen finishing is the sign that the request came back.
        Jobs.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Logging in with the new password confirms the server stored it, not just that the screen
        // closed.
        assertTrue(Jobs.api(R.string.api_post_login, "email", "buse@example.com", "password", "yeni5678").has("user"));
    }

    @Test
    public void mismatchIsRefusedWithTheAlert() {
        type("buse1234", "yeni5678", "yeni5679");
        // Idling the main looper runs the posted alert so its text can be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Girdiğiniz şifreler birbiri ile uyuşmuyor !", alert());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearPasswordAsksTheServerForAResetCode() {
        activity.findViewById(R.id.btn_reset_pass).performClick();
        Jobs.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A reset code existing for the logged-in user's address shows the button reached the
        // server.
        assertNotNull(ApiServer.resetCode("buse@example.com"));
    }
}
