/*
 * Drives SettingsActivity through Robolectric with one test per page. Each test starts a fresh
 * activity, which shows the first appearance page, and reaches other pages through their buttons.
 * It then checks both what the views show and which keys in the default SharedPreferences the
 * pages write. Every helper that acts idles the main looper afterwards, so fragment commits,
 * spinner callbacks and dialog changes have run before the assertions read the state.
 */
package com.ralnerex.xmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnerex.pro.xmas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Background colour the pages give the selected item; the tests expect an unselected item's
     * ColorDrawable to report 0.
     */
    static final int HIGHLIGHT = 0xFF8080FF;

    SettingsActivity activity;
    SharedPreferences prefs;

    @Before
    public void start() {
        // The tests read views of the first page without idling first, so setup already leaves
        // that page in place.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The pages are expected to store into this default preferences file; a key read with a
        // default of -1 or 0 shows when nothing was written.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T find(int id) {
        // The generic return lets callers assign to any View subtype without a cast; a wrong type
        // fails with a ClassCastException at the assignment.
        return activity.findViewById(id);
    }

    void tap(int id) {
        find(id).performClick();
        idle();
    }

    int background(int id) {
        // Fails with a ClassCastException if the page gives the view anything other than a plain
        // ColorDrawable background.
        return ((ColorDrawable) find(id).getBackground()).getColor();
    }

    int swatch(int buttonId) {
        // Index 0 of the compound drawables is the left one, where the page puts the button's
        // colour swatch.
        return ((ColorDrawable) ((Button) find(buttonId)).getCompoundDrawables()[0]).getColor();
    }

    void select(int spinnerId, int position) {
        ((Spinner) find(spinnerId)).setSelection(position);
        // The Spinner reports a selection through a posted callback, so the preference is written
        // only after idling.
        idle();
    }

    Intent nextIntent() {
        // Each call consumes one recorded intent and returns null once none remain, so calls must
        // match the order of the taps.
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertLinks(int textViewId) {
        TextView text = find(textViewId);
        // A URLSpan is tappable only with LinkMovementMethod, so both the movement method and at
        // least one span are required.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        Spanned spanned = (Spanned) text.getText();
        assertTrue(spanned.getSpans(0, spanned.length(), URLSpan.class).length > 0);
    }

    @Test
    public void appearanceOneStoresThemeAndThirdAndFourthOverwriteColor0() {
        assertEquals(HIGHLIGHT, background(R.id.imageViewDecoration1));
        assertEquals(0xFFFF0000, swatch(R.id.buttonColor1));
        assertEquals(0xFFFFFF00, swatch(R.id.buttonColor2));

        // Decoration indices are zero-based here: the second image stores theme_0 = 1 and moves
        // the highlight off the first image.
        tap(R.id.imageViewDecoration2);
        assertEquals(1, prefs.getInt("theme_0", -1));
        assertEquals(HIGHLIGHT, background(R.id.imageViewDecoration2));
        assertEquals(0, background(R.id.imageViewDecoration1));

        tap(R.id.imageViewDecoration3);
        // The third decoration also rewrites color_0, the colour shown by buttonColor1, and the
        // swatch follows immediately.
        assertEquals(0xFFFFFFFF, prefs.getInt("color_0", 0));
        assertEquals(0xFFFFFFFF, swatch(R.id.buttonColor1));
        tap(R.id.imageViewDecoration4);
        assertEquals(3, prefs.getInt("theme_0", -1));
        assertEquals(0xFFA4C639, swatch(R.id.buttonColor1));
    }

    @Test
    public void appearanceTwoStoresThemeAndSeventhAndEighthOverwriteColor2() {
        // The second page keeps its own theme_1, and its buttons buttonColor3 and buttonColor4 map
        // to color_2 and color_3.
        tap(R.id.buttonAppearance2);
        assertEquals(HIGHLIGHT, background(R.id.imageViewDecoration5));
        assertEquals(0xFFFF00AA, swatch(R.id.buttonColor3));

        tap(R.id.imageViewDecoration6);
        assertEquals(1, prefs.getInt("theme_1", -1));
        assertEquals(HIGHLIGHT, background(R.id.imageViewDecoration6));

        tap(R.id.imageViewDecoration7);
        assertEquals(0xFFFFFFFF, swatch(R.id.buttonColor3));
        tap(R.id.imageViewDecoration8);
        assertEquals(3, prefs.getInt("theme_1", -1));
        // The eighth decoration rewrites color_2, while buttonColor4 keeps its yellow starting
        // colour.
        assertEquals(0xFFA4C639, prefs.getInt("color_2", 0));
        assertEquals(0xFFFFFF00, swatch(R.id.buttonColor4));
    }

    ColorPickerDialog openPicker(int buttonId) {
        tap(buttonId);
        // The page is expected to show the picker under the tag "dialog"; the cast fails if
        // another fragment holds that tag.
        return (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Touches the picker's field a third of the way across, half way down: pure green. */
    void pickGreenAndConfirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An AlertDialog places the view given to setView inside android.R.id.custom, and
        // FieldView is its only child.
        View field = ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // A zero width would make the touch fraction meaningless, so this confirms the dialog was
        // laid out.
        assertTrue(field.getWidth() > 0);
        // Worked through colorAt: x = (w/3)/w = 1/3 gives hue 120, and y = 0.4h over a field of
        // 0.8h gives 0.5, so saturation 1 and value 1 yield 0xFF00FF00. A down event is enough
        // because FieldView handles every action.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                field.getWidth() / 3f, field.getHeight() * 2 / 5f, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colorPickerStoresConfirmedColorAndBackChangesNothing() {
        tap(R.id.imageViewDecoration3);
        // The picker opens at the swatch's current colour, which is white after the third
        // decoration.
        assertEquals(0xFFFFFFFF, openPicker(R.id.buttonColor1).color);
        pickGreenAndConfirm();
        assertEquals(0xFF00FF00, prefs.getInt("color_0", 0));
        assertEquals(0xFF00FF00, swatch(R.id.buttonColor1));

        assertEquals(0xFF00FF00, openPicker(R.id.buttonColor1).color);
        // Back dismisses the dialog and removes the fragment, so the tag lookup returns null and
        // color_0 stays green.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(0xFF00FF00, prefs.getInt("color_0", 0));

        tap(R.id.buttonAppearance2);
        openPicker(R.id.buttonColor4);
        pickGreenAndConfirm();
        assertEquals(0xFF00FF00, prefs.getInt("color_3", 0));
        assertEquals(0xFF00FF00, swatch(R.id.buttonColor4));
    }

    @Test
    public void backgroundStoresOneBasedChoice() {
        tap(R.id.buttonBackground);
        assertEquals(HIGHLIGHT, background(R.id.imageViewBackground1));
        tap(R.id.imageViewBackground5);
        // Background choices are one-based, unlike the themes: the fifth image stores 5 and the
        // ninth stores 9.
        assertEquals(5, prefs.getInt("background", 0));
        assertEquals(HIGHLIGHT, background(R.id.imageViewBackground5));
        assertEquals(0, background(R.id.imageViewBackground1));
        tap(R.id.imageViewBackground9);
        assertEquals(9, prefs.getInt("background", 0));
    }

    @Test
    public void snowStoresBranchAndSnowflakes() {
        tap(R.id.buttonSnow);
        assertEquals(HIGHLIGHT, background(R.id.imageViewBranch1));
        // Snowflakes starts at position 1, and branches are zero-based, so imageViewBranch0 stores
        // 0.
        assertEquals(1, ((Spinner) find(R.id.spinnerSnowflakes)).getSelectedItemPosition());
        tap(R.id.imageViewBranch0);
        assertEquals(0, prefs.getInt("branch", -1));
        assertEquals(HIGHLIGHT, background(R.id.imageViewBranch0));
        assertEquals(0, background(R.id.imageViewBranch1));
        select(R.id.spinnerSnowflakes, 2);
        assertEquals(2, prefs.getInt("snowflakes", -1));
    }

    @Test
    public void parallaxStoresSensorAndStrength() {
        tap(R.id.buttonParallax);
        SeekBar strength = find(R.id.seekBarParallaxStrength);
        assertEquals(30, strength.getProgress());
        select(R.id.spinnerParallaxSensor, 2);
        assertEquals(2, prefs.getInt("parallax_sensor", -1));
        // On this page even a setProgress made from code stores the strength, unlike the focal
        // plane on the graphics page.
        strength.setProgress(70);
        assertEquals(70, prefs.getInt("parallax_strength", -1));
    }

    @Test
    public void graphicsStoresOnlyUserDragsOfFocalPlaneAndQuality() {
        tap(R.id.buttonGraphics);
        SeekBar focalPlane = find(R.id.seekBarLensBlurFocalPlane);
        assertEquals(50, focalPlane.getProgress());
        assertEquals(1, ((Spinner) find(R.id.spinnerLensBlurQuality)).getSelectedItemPosition());
        // A setProgress from code reaches the listener as not from the user, so no key is written.
        focalPlane.setProgress(80);
        assertFalse(prefs.contains("lbFocalPlane"));
        // A key press counts as a user change: progress rises by the key increment, and exactly
        // that value is stored.
        focalPlane.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(focalPlane.getProgress() > 80);
        assertEquals(focalPlane.getProgress(), prefs.getInt("lbFocalPlane", -1));
        select(R.id.spinnerLensBlurQuality, 2);
        assertEquals(2, prefs.getInt("lbQuality", -1));
    }

    @Test
    public void infoShowsVersionAndLinksAndStartsIntents() {
        tap(R.id.buttonInfo);
        assertEquals("Xmas Wallpaper 1.4", ((TextView) find(R.id.textViewAppName)).getText().toString());
        assertLinks(R.id.textViewWebsite);

        // Without checkActivities, Robolectric records intents whether or not anything resolves
        // them, so the app-scheme links are started directly.
        tap(R.id.facebookbutton);
        assertEquals(Uri.parse("fb://page/1000000000000000"), nextIntent().getData());
        tap(R.id.plusbutton);
        assertEquals(Uri.parse("https://plus.google.com/+ExampleDev"), nextIntent().getData());

        tap(R.id.button_share);
        // Sharing wraps a send intent in a chooser; its text must equal the share_me_url string.
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_me_url), send.getStringExtra(Intent.EXTRA_TEXT));

        tap(R.id.button_rate_me);
        // Rate me both shows the thank_you toast and opens the rate_me_url address.
        assertEquals(activity.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse(activity.getString(R.string.rate_me_url)), nextIntent().getData());
    }

    @Test
    public void facebookAndTwitterFallBackToWebWhenNoAppHandlesTheScheme() {
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the app schemes fail and the page must fall back. Only the
        // two web addresses registered below resolve.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (String web : new String[]{"https://m.facebook.com/ExampleDev", "https://mobile.twitter.com/ExampleDev"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        }
        tap(R.id.buttonInfo);
        tap(R.id.facebookbutton);
        assertEquals(Uri.parse("https://m.facebook.com/ExampleDev"), nextIntent().getData());
        tap(R.id.twitterbutton);
        assertEquals(Uri.parse("https://mobile.twitter.com/ExampleDev"), nextIntent().getData());
    }

    @Test
    public void legalShowsVersionAndTappableLinks() {
        tap(R.id.buttonLegal);
        assertEquals("Xmas Wallpaper 1.4", ((TextView) find(R.id.textViewAppName)).getText().toString());
        assertLinks(R.id.textViewCopyright);
        assertLinks(R.id.textViewOpenSourceLicensesDetails);
        assertLinks(R.id.textViewLegal);
    }

    @Test
    public void moreAppsButtonAndCaptionOpenTheStore() {
        tap(R.id.buttonMoreApps);
        Uri store = Uri.parse(activity.getString(R.string.more_apps_url));
        // Both the icon button and its caption must open the same store address.
        tap(R.id.button_play_store);
        assertEquals(store, nextIntent().getData());
        tap(R.id.button_play_store_caption);
        assertEquals(store, nextIntent().getData());
    }

    @Test
    public void pagesOnlyGrowTheSharedContainer() {
        ViewGroup.LayoutParams container = find(R.id.container).getLayoutParams();
        int height = container.height;
        // Width stays fixed while the container is adopted by each page. The background page is
        // taller than the first page, so it grows the height. The shorter more-apps page that
        // follows leaves the height unchanged.
        assertEquals(272, container.width);
        tap(R.id.buttonBackground);
        assertTrue(container.height > height);
        height = container.height;
        tap(R.id.buttonMoreApps);
        assertEquals(272, container.width);
        assertEquals(height, container.height);
    }

    @Test
    @Config(qualifiers = "w160dp-h200dp")
    public void pagesGrowTheSharedContainerOnlyWithinTheDisplay() {
        ViewGroup.LayoutParams container = find(R.id.container).getLayoutParams();
        assertEquals(144, container.width);
        assertEquals(180, container.height);
    }
}
