package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging in Play Services (not served): registration is made on the
 * device (one id per set of sender ids, the same on every later call), and incoming message
 * intents are read as GCM reads them.
 */
public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging mInstance;
    private static final Map<String, String> mRegistrations = new HashMap<String, String>();

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoogleCloudMessaging();
        }
        return mInstance;
    }

    public String register(String... senderIds) throws IOException {
        String senders = Arrays.toString(senderIds);
        synchronized (mRegistrations) {
            String id = mRegistrations.get(senders);
            if (id == null) {
                id = "APA91b" + UUID.randomUUID().toString().replace("-", "");
                mRegistrations.put(senders, id);
            }
            return id;
        }
    }

    // A received message without a message_type extra is a plain message; other intents have no type.
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
