/*
 * Tests the welcome screen's account flows against the test server: the intro animation, e-mail
 * login, sign-up, password reset and Facebook sign-up through the library's settable profile
 * values. setUp gives the device a GPS fix and enables real spinner selection before building the
 * activity. The click, type and answer helpers then drive the views. Each successful flow ends in
 * assertLandsInMainActivity, which follows the started intent into MainActivity and counts its
 * tabs.
 */
package com.drarevo.buseterim.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.server.ApiServer;
import com.drarevo.buseterim.user.login.object.UserData;
import com.google.gson.JsonObject;
import com.sromku.simple.fb.SimpleFacebook;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account jobs from the welcome screen: welcome, Facebook, e-mail login (with the push
 * registration a fresh device makes first), sign up, forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    LoginActivity activity;
    /**
     * The input dialog that answer() last submitted, kept so the next call waits for a different
     * one.
     */
    Dialog answered;
    /**
     * Reads the stored login state through the application context, so assertions see what the
     * activity saved.
     */
    UserData userData;

    @Before
    public void setUp() {
        Jobs.server();
        // a phone with its GPS on and a fix (Istanbul)
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Enabling the GPS provider and giving it a last-known fix lets any location read by the
        // screens find a provider on and a position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.01);
        fix.setLongitude(28.97);
        // Stamped with the current time so the fix is not old.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        userData = new UserData(RuntimeEnvironment.getApplication());
        // a device's spinner tells its listener of a changed selection only
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Built after the property is set, so the spinner created during setup already follows it.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps it from carrying over into other test classes run in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void welcomeScreenShowsTheButtonsAfterThePanningIntro() throws Exception {
        // The field is static and is set through reflection to true, which makes the next
        // LoginFragment run its first-launch intro.
        Field firstLaunch = Class.forName("com.drarevo.buseterim.user.login.screen.LoginFragment").getDeclaredField("firstLaunch");
        firstLaunch.setAccessible(true);
        firstLaunch.set(null, true);
        // Only created and started, so the buttons can be checked while still invisible, before
        // resume begins the intro.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create().start();
        activity = controller.get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_facebook_login).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.paaaa)).getDrawable());

        // the panning animation runs the clock on to the 5 s mark, where the buttons appear
        long start = SystemClock.uptimeMillis();
        controller.resume().visible();
        // Under Robolectric the animation advances the clock itself, so at least 5000 ms have
        // passed once resume returns.
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        for (int id : new int[] {R.id.img_main_logo, R.id.btn_facebook_login, R.id.btn_signup_email, R.id.btn_signup}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        click(R.id.btn_signup);
        assertNotNull(activity.findViewById(R.id.spn_gender));
    }

    @Test
    public void emailLoginRegistersTheDeviceAndOpensTheTabs() {
        click(R.id.btn_signup_email);
        type(R.id.edt_email, "buse@example.com");
        type(R.id.edt_password, "buse1234");
        click(R.id.btn_login);
        // A successful login ends by finishing the welcome activity, so that is the signal to wait
        // for.
        Jobs.waitFor(() -> activity.isFinishing());

        assertTrue(userData.get_login_state());
        assertEquals("1", userData.getUserId());
        assertTrue(userData.get_device_token().startsWith("APA91b"));
        assertLandsInMainActivity();
    }

    @Test
    public void emailLoginRefusesABadFormAndShowsTheServersMessage() {
        click(R.id.btn_signup_email);
        type(R.id.edt_email, "buse@");
        type(R.id.edt_password, "yanlis");
        click(R.id.btn_login);
        // The malformed address is rejected on the field itself, and no dialog has been shown for
        // it.
        Jobs.waitFor(() -> ((TextView) activity.findViewById(R.id.edt_email)).getError() != null);
        assertNull(ShadowDialog.getLatestDialog());

        type(R.id.edt_email, "buse@example.com");
        click(R.id.btn_login);
        // With a well-formed address the wrong password reaches the server, whose message is
        // shown, and nothing is stored as logged in.
        Jobs.waitFor(() -> Jobs.shows(activity, "E-posta adresi veya şifre hatalı."));
        assertFalse(userData.get_login_state());
    }

    @Test
    public void signupWithTakenEmailAndUsernameRetriesThroughTheDialogs() throws Exception {
        click(R.id.btn_signup);
        type(R.id.edt_name, "Elif");
        type(R.id.edt_lastname, "Kaya");
        type(R.id.edt_username, "buseterim");
        type(R.id.edt_email, "buse@example.com");
        type(R.id.edt_password, "elif1234");
        type(R.id.edt_password_again, "elif1234");
        click(R.id.btn_birthdate);
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.datePicker1)).updateDate(1995, 2, 7);
        date.findViewById(R.id.cal_done).performClick();
        ((Spinner) activity.findViewById(R.id.spn_gender)).setSelection(1);
        click(R.id.btn_signup);

        // The e-mail and username typed on the form are already taken, so each refusal brings up a
        // dialog, and the answer replaces the refused value and sends the sign-up again.
        answer("elif@example.com");
        answer("elifkaya");
        Jobs.waitFor(() -> activity.isFinishing());

        JsonObject user = Jobs.api(R.string.api_get_profile, "user_id", userData.getUserId()).getAsJsonObject("user");
        assertEquals("elifkaya", user.get("username").getAsString());
        assertEquals("male", user.get("gender").getAsString());
        assertEquals("07-03-1995", user.get("birthdate").getAsString());
        assertLandsInMainActivity();
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        click(R.id.btn_signup_email);
        click(R.id.txt_forgot_password);
        type(R.id.edt_email, "ayse@example.com");
        click(R.id.btn_send_code);
        Jobs.waitFor(() -> activity.findViewById(R.id.edt_code).getVisibility() == View.VISIBLE);

        // The code is taken from the test server's record for this address, where the app expects
        // a mailed one.
        type(R.id.edt_code, ApiServer.resetCode("ayse@example.com"));
        type(R.id.edt_password, "yeni5678");
        type(R.id.edt_password_again, "yeni5678");
        click(R.id.btn_setPassword);
        // The set-password button leaving the view tree marks the end of the reset.
        Jobs.waitFor(() -> activity.findViewById(R.id.btn_setPassword) == null);

        // A login with the new password returning user "2" shows the reset reached that account.
        JsonObject data = Jobs.api(R.string.api_post_login, "email", "ayse@example.com", "password", "yeni5678");
        assertEquals("2", data.getAsJsonObject("user").get("id").getAsString());
    }

    @Test
    public void facebookSignupAsksForEmailAndUsernameThenOpensTheTabs() {
        // Cleared first so values from another test do not carry into this profile.
        SimpleFacebook.clearProfileValues();
        SimpleFacebook.setProfileValue("id", "fb-777");
        SimpleFacebook.setProfileValue("first_name", "Deniz");
        SimpleFacebook.setProfileValue("last_name", "Ak");
        SimpleFacebook.setProfileValue("gender", "female");
        // The library's month/day/year birthday comes out stored as "07-03-1990", day first.
        SimpleFacebook.setProfileValue("birthday", "03/07/1990");
        SimpleFacebook.setProfileValue("picture", "http://127.0.0.1/deniz.png");
        click(R.id.btn_facebook_login);

        answer("deniz@example.com");
        // This username is taken, so the server's message shows and a third dialog asks again.
        answer("zeynepd");
        Jobs.waitFor(() -> Jobs.shows(activity, "Bu kullanıcı adı alınmış ya da geçersiz, başka bir kullanıcı adı seçin."));
        answer("denizak");
        Jobs.waitFor(() -> activity.isFinishing());

        assertEquals("denizak", userData.getUsername());
        assertEquals("07-03-1990", userData.getBirthdate());
        assertLandsInMainActivity();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the next input dialog (e-mail or username) and submits the text in it. */
    private void answer(String text) {
        // The latest dialog stays the same until the activity shows another, so the wait requires
        // one that differs from the last one answered. It must hold an edt_email field, which both
        // the e-mail and the username prompts use.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != answered && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_email) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        answered = dialog;
        ((TextView) dialog.findViewById(R.id.edt_email)).setText(text);
        dialog.findViewById(R.id.btn_login).performClick();
    }

    private void assertLandsInMainActivity() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Building MainActivity from that intent must show all five tabs of a logged-in user.
        assertEquals(5, main.tabHost.getTabWidget().getTabCount());
    }
}
