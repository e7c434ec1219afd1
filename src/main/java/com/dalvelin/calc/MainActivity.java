/*
 * Sets up the Capacitor host activity. It registers the share plugin, colours the status bar and,
 * on API 35 and later, lets content draw edge-to-edge while padding the content view's top by the
 * status-bar inset. The padding is set through a window-insets listener and also directly from the
 * current root insets. onStart repeats that inset setup on every start.
 */
package com.dalvelin.calc;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register the share-receiver plugin BEFORE super.onCreate so the
        // bridge picks it up during initialisation.
        registerPlugin(ShareReceiverPlugin.class);

        super.onCreate(savedInstanceState);

        // ── Status bar colour ─────────────────────────────────────────────────
        // Blue status bar with light icons
        getWindow().setStatusBarColor(Color.parseColor("#2b85e4"));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(false); // white icons on blue

        // ── API 35+: draw edge-to-edge and pad the content view by the
        // status-bar height so the UI starts below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // With decor fitting off, content draws under the status bar, so without
            // applyStatusBarInset the top of the UI would sit behind it.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            applyStatusBarInset();
        } else {
            // Pre-API-35: let the system fit the content to the system windows.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        }
    }

    /**
     * Pad the content view by the actual status-bar height so the UI
     * is never hidden under the status bar on API 35+.
     */
    private void applyStatusBarInset() {
        ViewGroup content = getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) return;

        // Setting a new listener replaces any earlier one on the view, so repeat calls from
        // onStart do not stack listeners. Only the top padding changes; left, right and bottom are
        // kept as they are.
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), bars.top, v.getPaddingRight(), v.getPaddingBottom());
            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });

        // Apply the current insets right away, if already available
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(content);
        // Root insets are null until the view is attached; in that case the padding waits for the
        // listener to run when insets are dispatched.
        if (insets != null) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            content.setPadding(content.getPaddingLeft(), bars.top, content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-apply on every start for API 35+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // onStart also runs right after onCreate, so on first launch the setup happens twice,
            // which is harmless because padding is assigned, not added.
            applyStatusBarInset();
        }
    }
}
