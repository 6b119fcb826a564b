package com.drarevo.buseterim;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevo.buseterim.server.ApiServer;
import com.drarevo.buseterim.user.login.object.UserData;

import com.google.gson.JsonObject;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * For the job tests: the stub server in this JVM, a logged-in user, and waiting until the
 * server's answer has reached the main looper (AQuery delivers it there).
 */
public final class Jobs {

    private Jobs() {
    }

    /**
     * Starts the stub server once per JVM and puts it back at its seed; drops the alerts an
     * earlier test left in Crouton's queue, which lives as long as the JVM.
     */
    public static void server() {
        ApiServer.start();
        ApiServer.reset();
        Crouton.cancelAllCroutons();
    }

    /** Stores a seeded user as logged in, as a login does (ids: see stubs/server/seed.json). */
    public static UserData loginAs(String userId) {
        UserData userData = new UserData(RuntimeEnvironment.getApplication());
        userData.setUserId(userId);
        userData.set_device_token("test-device-token");
        userData.set_login_state(true);
        userData.setHintViewed(true);
        return userData;
    }

    /** Runs the main looper until done holds, for up to 15 seconds. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for the server's answer");
    }

    /** Whether some TextView in the activity's window shows this text (Crouton alerts live there). */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Starts the layout's refresh as a pull does (the support spinner needs drawing to be pulled). */
    public static void pull(View layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the server what it now holds: posts name=value pairs to the path of an api_* string,
     * with the app's key and Basic auth, and returns the answer's data.
     */
    public static JsonObject api(int apiPath, String... nameValues) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.base_url)
                + context.getString(apiPath)).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("X-API-KEY", context.getString(R.string.api_key_value));
        String pair = context.getString(R.string.basic_auth_name) + ":" + context.getString(R.string.basic_auth_value);
        connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
