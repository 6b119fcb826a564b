package com.drarevo.buseterim.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.user.login.object.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J57: an answer with code 111 (the account is gone) logs the user out and closes the screen. */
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
    }
}
