/*
 * Tests Font against its own Paint, with GLUtils uploads captured by a Robolectric shadow because
 * no GL context exists. Glyph bounds, kerning and line spacing are checked first. Then loadGlyph's
 * upload is checked for its target, offset, size and drawn pixels.
 */
package com.renrovik.gles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FontTest.UploadRecorder.class)
public class FontTest {

    /** Records what reaches the bound texture, since no GL context exists here. */
    @Implements(GLUtils.class)
    public static class UploadRecorder {
        /**
         * Static fields shared by all tests and overwritten by every upload, so only the latest
         * call can be checked.
         */
        static Bitmap uploaded;
        static int target, x, y;

        @Implementation
        protected static void texSubImage2D(int target, int level, int x, int y, Bitmap bitmap) {
            // Copied so that later changes by the caller to its bitmap cannot alter what the test
            // reads.
            UploadRecorder.uploaded = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            UploadRecorder.target = target;
            UploadRecorder.x = x;
            UploadRecorder.y = y;
        }
    }

    @Test
    public void metricsComeFromThePaintAndGlyphsReachTheTexture() {
        Font font = new Font();
        Rect text = new Rect();
        font.paint.getTextBounds("A", 0, 1, text);
        // Native graphics mode gives real font metrics, so a capital A measures more than 10
        // pixels wide.
        assertTrue(text.width() > 10);
        Rect glyph = font.getGlyphBounds('A');
        // Glyph bounds are the text bounds grown by 5 pixels on each side.
        assertEquals(new Rect(text.left - 5, text.top - 5, text.right + 5, text.bottom + 5), glyph);

        // The right glyph's advance before the left one: W is kerned against a following A.
        float[] widths = new float[2];
        font.paint.getTextWidths("WA", widths);
        // A W advance in "WA" smaller than W measured alone shows that kerning applies.
        assertTrue(widths[0] > 0 && widths[0] < font.paint.measureText("W"));
        // The cast truncates the float advance, so kerning is returned in whole pixels.
        assertEquals((int) widths[0], font.getKerning('A', 'W'));
        assertEquals((int) font.paint.getFontSpacing(), font.getLineSpacing());
        assertTrue(font.getLineSpacing() > 0);

        // The offset 3, 4 and the size 48 by 64 must reappear unchanged in the upload.
        font.loadGlyph('A', 3, 4, 48, 64, 4, 50);
        Bitmap bitmap = UploadRecorder.uploaded;
        assertEquals(GLES20.GL_TEXTURE_2D, UploadRecorder.target);
        assertEquals(3, UploadRecorder.x);
        assertEquals(4, UploadRecorder.y);
        assertEquals(48, bitmap.getWidth());
        assertEquals(64, bitmap.getHeight());
        // The top-left pixel is expected to have an alpha of exactly 1, not to be fully
        // transparent.
        assertEquals(1, bitmap.getPixel(0, 0) >>> 24);
        int opaque = 0;
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 64; y++) {
                opaque += bitmap.getPixel(x, y) == 0xFFFFFFFF ? 1 : 0;
            }
        }
        // More than 50 fully opaque white pixels show that the glyph was drawn in white into the
        // uploaded area.
        assertTrue(opaque > 50);
    }
}
