/* Stand-in for the Capacitor host's Plugin: its activity, new intents and event listeners. */
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Plugin {

    Activity activity;
    private final Map<String, List<Consumer<JSObject>>> listeners = new HashMap<>();

    public Activity getActivity() {
        return activity;
    }

    /** Adds a listener for an event, as the web side does. */
    public void addListener(String eventName, Consumer<JSObject> listener) {
        listeners.computeIfAbsent(eventName, k -> new ArrayList<>()).add(listener);
    }

    protected void notifyListeners(String eventName, JSObject data) {
        listeners.getOrDefault(eventName, List.of()).forEach(listener -> listener.accept(data));
    }

    protected void handleOnNewIntent(Intent intent) {
    }
}
