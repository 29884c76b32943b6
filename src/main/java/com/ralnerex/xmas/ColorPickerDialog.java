/*
 * Shows a colour choice as a dialog fragment whose only content is one custom view. The top four
 * fifths of the view is a stretched bitmap of colorAt samples, and the bottom fifth is a strip
 * filled with the current color. A touch anywhere in the view writes colorAt of the clamped touch
 * point into the outer color field and redraws, so the strip follows the finger. OK passes color
 * to the listener, so the caller must set the listener, size and color before the dialog is shown.
 */
package com.ralnerex.xmas;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker of the appearance pages: a field of hues (left to right) by lightness (white at
 * the top, the pure hue in the middle, black at the bottom), with a strip below it that shows the
 * chosen colour. OK hands the choice to the listener; Cancel and Back close it with no change.
 */
public class ColorPickerDialog extends DialogFragment {

    /**
     * Receives the opaque ARGB colour when OK is pressed; Cancel and Back never call it.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /** The larger side of the calling page; the field is sized from it, within the screen. */
    int size;
    /** The starting colour, then the chosen one. */
    int color;

    private OnColorSelectedListener listener;

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setView(new FieldView())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onColorSelected(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** The opaque colour at fractions x and y (0 to 1) of the field. */
    static int colorAt(float x, float y) {
        // Hue runs from 0 to 360 with x, saturation rises from 0 to 1 over the top half, and value
        // falls from 1 to 0 over the bottom half. For example, x = 1/3 and y = 0.5 give hue 120,
        // saturation 1 and value 1, which is 0xFF00FF00.
        return Color.HSVToColor(new float[]{360f * x, Math.min(1f, 2f * y), Math.min(1f, 2f - 2f * y)});
    }

    class FieldView extends View {
        /**
         * The bitmap holds only 120 by 60 samples, twice as wide as tall like the field, and
         * drawBitmap stretches it to the view.
         */
        static final int COLUMNS = 120, ROWS = 60;

        final Paint paint = new Paint();
        Bitmap field;

        FieldView() {
            super(getActivity());
        }

        int fieldHeight() {
            return getHeight() * 4 / 5;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The side is at most size and at most three quarters of the screen's shorter side,
            // truncated by integer division.
            int side = Math.min(size, Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4);
            int width = resolveSize(side, widthMeasureSpec);
            // A height of 5/8 of the width makes the field (4/5 of the height) half as tall as it
            // is wide, matching the 2:1 bitmap. For example, width 400 gives height 250, a field
            // of 200 and a strip of 50.
            setMeasuredDimension(width, width * 5 / 8);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bitmap is built on the first draw only and is reused afterwards, because its
            // content never depends on color.
            if (field == null) {
                field = Bitmap.createBitmap(COLUMNS, ROWS, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < COLUMNS; x++) {
                    for (int y = 0; y < ROWS; y++) {
                        // Sampling at pixel centres keeps both fractions strictly inside 0 and 1,
                        // so no row is pure white or pure black.
                        field.setPixel(x, y, colorAt((x + 0.5f) / COLUMNS, (y + 0.5f) / ROWS));
                    }
                }
            }
            canvas.drawBitmap(field, null, new Rect(0, 0, getWidth(), fieldHeight()), null);
            paint.setColor(color);
            canvas.drawRect(0, fieldHeight(), getWidth(), getHeight(), paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX() / getWidth(), y = event.getY() / fieldHeight();
            // A touch in the strip gives y above 1 and clamps to the bottom row, which is black.
            // Every action updates color, not just down, and returning true keeps the later events
            // of the gesture arriving here.
            color = colorAt(Math.max(0f, Math.min(1f, x)), Math.max(0f, Math.min(1f, y)));
            invalidate();
            return true;
        }
    }
}
