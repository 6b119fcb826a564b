/*
 * Tests logging out from the profile tab's drawer of MainActivity. The confirm dialog's negative
 * button must keep the user logged in. The positive button clears the login state and finishes the
 * activity. A MainActivity rebuilt from the intent it started must forward straight to
 * LoginActivity.
 */
package com.drarevo.buseterim.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.LoginActivity;
import com.drarevo.buseterim.user.login.object.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from the profile drawer, after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    MainActivity activity;
    UserData userData;

    @Before
    public void setUp() {
        Jobs.server();
        userData = Jobs.loginAs("1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 is the fifth tab; the drawer list only exists once that tab's fragment is
        // shown, hence the wait.
        activity.tabHost.setCurrentTab(4);
        Jobs.waitFor(() -> activity.findViewById(R.id.left_drawer) != null);
    }

    @Test
    public void confirmedLogoutShowsTheLoginScreen() {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Row 8 of the drawer is the one that asks to log out.
        drawer.performItemClick(null, 8, 8);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels, so the login state and the activity are both left as they
        // were.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(userData.get_login_state());
        assertFalse(activity.isFinishing());

        drawer.performItemClick(null, 8, 8);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(userData.get_login_state());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With the login state now false, the rebuilt MainActivity starts LoginActivity as its
        // next activity.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }
}
