/* The README's start: runs MainActivity on Robolectric as the launcher, or a share, starts it. */
package com.dalvelin.calc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Runnable as a single test that prints what the start looks like instead of asserting it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    // Robolectric's window has no status bar: the insets of a 24dp one, as the system dispatches them
    static final WindowInsetsCompat STATUS_BAR = new WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0)).build();

    @Test
    public void start() throws Exception {
        // With no share.type property the activity starts as the launcher would. Otherwise it
        // starts as an ACTION_SEND share of share.uri with that type.
        String type = System.getProperty("share.type");
        Intent intent = type == null ? Intent.makeMainActivity(null) : new Intent(Intent.ACTION_SEND)
                .setType(type).putExtra(Intent.EXTRA_STREAM, Uri.parse(System.getProperty("share.uri")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Insets are dispatched by hand after setup, as the system would once the window is shown.
        ViewCompat.dispatchApplyWindowInsets(decor, STATUS_BAR);
        // Masking drops the alpha byte, so an opaque 0xff2b85e4 prints as #2b85e4.
        System.out.printf("status bar colour: #%06x%n", window.getStatusBarColor() & 0xffffff);
        System.out.println("light status-bar icons off: "
                + !WindowCompat.getInsetsController(window, decor).isAppearanceLightStatusBars());
        System.out.println("decor fits system windows: " + window.decorFitsSystemWindows());
        System.out.println("content top padding: " + decor.findViewById(android.R.id.content).getPaddingTop());
        // A launcher start has no share to report, so the run ends after the window checks.
        if (type == null) return;
        activity.call("ShareReceiver", "getLaunchSharedImage", r -> System.out.println("launch share: " + r));
        var events = new ArrayList<>();
        // The listener is added only after launch, so it counts only events from the redelivery
        // below.
        activity.getPlugin("ShareReceiver").addListener("sharedImage", events::add);
        // The same share intent is handed over again as a new intent, as when the app is already
        // running.
        controller.newIntent(intent);
        System.out.println("sharedImage events: " + (events.isEmpty() ? "none" : events));
    }
}
