package com.dalvelin.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final WindowInsetsCompat STATUS_BAR = new WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0)).build();

    @Test
    public void startColoursStatusBarAndPadsContentBelowIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Window window = controller.get().getWindow();
        View decor = window.getDecorView();
        View content = decor.findViewById(android.R.id.content);
        content.setPadding(5, 0, 7, 9);

        assertEquals(Color.parseColor("#2b85e4"), window.getStatusBarColor());
        assertFalse(WindowCompat.getInsetsController(window, decor).isAppearanceLightStatusBars());
        assertFalse(window.decorFitsSystemWindows());
        ViewCompat.dispatchApplyWindowInsets(decor, STATUS_BAR);
        assertPadding(content);

        controller.pause().stop().restart().start().resume();
        ViewCompat.dispatchApplyWindowInsets(decor, STATUS_BAR);
        assertPadding(content);
    }

    private static void assertPadding(View content) {
        assertEquals("5 63 7 9", content.getPaddingLeft() + " " + content.getPaddingTop() + " "
                + content.getPaddingRight() + " " + content.getPaddingBottom());
    }
}
