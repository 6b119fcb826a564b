package com.drarevo.buseterim.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.LoginActivity;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.EditPasswordActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An answer with code 111 (the account is gone) logs the user out and closes the screen,
 * and later alerts still show; a body that is not JSON reaches the screen's onFailure.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    @Test
    public void code111ClearsTheLoginAndClosesTheScreen() {
        Jobs.server();
        UserData userData = Jobs.loginAs("999");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Jobs.waitFor(activity::isFinishing);
        assertFalse(userData.get_login_state());
        assertEquals("", userData.getUserId());
        assertEquals("", userData.get_device_token());

        // a later alert still shows: a wrong password on the login screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_signup_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) login.findViewById(R.id.edt_email)).setText("buse@example.com");
        ((TextView) login.findViewById(R.id.edt_password)).setText("yanlis");
        login.findViewById(R.id.btn_login).performClick();
        Jobs.waitFor(() -> Jobs.shows(login, "E-posta adresi veya şifre hatalı."));
    }

    @Test
    public void nonJsonAnswerReachesOnFailure() {
        Jobs.server();
        Jobs.loginAs("1");
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();

        // a seed photo: the server answers 200 with a PNG body
        String photo = activity.getString(R.string.base_url).replace("api/", "files/seed/black.png");
        activity.sendRequest(photo, new HashMap<String, Object>()).send();

        // EditPasswordActivity.onFailure closes the screen as cancelled
        Jobs.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
