/*
 * Checks on Robolectric that setting up MainActivity colours the status bar, turns the light
 * status-bar appearance off and stops the decor fitting system windows. It then checks that a
 * dispatched status-bar inset becomes the content view's top padding, and still does after a full
 * restart.
 */
package com.dalvelin.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startColoursStatusBarAndPadsContentBelowIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Window window = controller.get().getWindow();
        View decor = window.getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // Distinct padding set after setup lets the test see that the inset replaces only the top
        // and leaves the other three sides as set.
        content.setPadding(5, 0, 7, 9);

        assertEquals(Color.parseColor("#2b85e4"), window.getStatusBarColor());
        assertFalse(WindowCompat.getInsetsController(window, decor).isAppearanceLightStatusBars());
        assertFalse(window.decorFitsSystemWindows());
        for (int start = 0; start < 2; start++) {
            ViewCompat.dispatchApplyWindowInsets(decor, Start.STATUS_BAR);
            // A 24 top inset should give 5 24 7 9. The second pass expects 24 again, not 48, so
            // the inset is not stacked on earlier padding.
            assertEquals("5 24 7 9", content.getPaddingLeft() + " " + content.getPaddingTop() + " "
                    + content.getPaddingRight() + " " + content.getPaddingBottom());
            // Cycles the activity so the next pass checks the insets handling after a restart.
            controller.pause().stop().restart().start().resume();
        }
    }
}
