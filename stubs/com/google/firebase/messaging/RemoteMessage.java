/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: a push made from the extras it arrived
 * with, "from" being the sender and the other string extras its data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!key.equals("from") && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
