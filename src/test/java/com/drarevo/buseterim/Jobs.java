package com.drarevo.buseterim;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarevo.buseterim.server.ApiServer;
import com.drarevo.buseterim.user.login.object.UserData;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * For the job tests: the stub server in this JVM, a logged-in user, and waiting until the
 * server's answer has reached the main looper (AQuery delivers it there).
 */
public final class Jobs {

    private Jobs() {
    }

    /** Starts the stub server once per JVM and puts it back at its seed. */
    public static void server() {
        ApiServer.start();
        ApiServer.reset();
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
}
