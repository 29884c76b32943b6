/*
 * Captures each settings page as an image. For every page button it clicks, it runs the main
 * looper so the queued fragment transaction completes, then draws the window's whole decor view
 * into a bitmap of the same size and writes it out as a PNG.
 */
package com.ralnerex.xmas;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start here: runs SettingsActivity in Robolectric on a phone-like xhdpi screen, opens each
 * page through its button and saves what it shows as target/screens/<button>.png. Not part of
 * the test run: mvn -q test -Dtest=ScreenshotRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class ScreenshotRunner {
    @Test
    public void savePages() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        File dir = new File("target/screens");
        // Returns false when the folder already exists, and that result is ignored.
        dir.mkdirs();
        for (int id : SettingsActivity.PAGE_BUTTONS) {
            activity.findViewById(id).performClick();
            // Without idling, the draw would still show the previous page, because the page change
            // is committed asynchronously.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // File names come from the resource entry names of the button ids, so each page gets
            // its own file and a rerun overwrites it.
            File png = new File(dir, activity.getResources().getResourceEntryName(id) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("Pages saved in " + dir.getAbsolutePath());
    }
}
