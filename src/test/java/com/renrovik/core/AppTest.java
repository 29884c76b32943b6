/*
 * Checks that starting SettingsActivity initialises App, so the renderer gets the application
 * context back. It also checks that App.getRotation reads the display's rotation on every call:
 * changing the rotation after start changes the result without another init.
 */
package com.renrovik.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.Surface;
import android.view.WindowManager;

import com.ralnerex.xmas.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void settingsStartHandsTheRendererItsContextAndRotation() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertSame(activity.getApplicationContext(), App.jni_getApplicationContext());
        assertEquals(Surface.ROTATION_0, App.getRotation());

        WindowManager windowManager = activity.getSystemService(WindowManager.class);
        shadowOf(windowManager.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertEquals(Surface.ROTATION_90, App.getRotation());
    }
}
