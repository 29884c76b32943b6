/*
 * Builds the settings screen. After App is initialised with the application context, every page
 * button is wired to one click handler. That handler finds the button's index and replaces the
 * fragment in the container with a fresh instance of the page class at the same index.
 */
package com.ralnerex.xmas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralnerex.pro.xmas.R;
import com.renrovik.core.App;

/**
 * The start: one button per settings page, and the container that the pages fill and grow.
 */
public class SettingsActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Parallel to PAGES: entry i of each array must describe the same page, so the two arrays
     * change together.
     */
    static final int[] PAGE_BUTTONS = {R.id.buttonAppearance1, R.id.buttonAppearance2,
            R.id.buttonBackground, R.id.buttonSnow, R.id.buttonParallax, R.id.buttonGraphics,
            R.id.buttonInfo, R.id.buttonLegal, R.id.buttonMoreApps};

    static final Class<?>[] PAGES = {AppearanceThemeOneFragment.class,
            AppearanceThemeTwoFragment.class, BackgroundFragment.class, SnowFragment.class,
            ParallaxFragment.class, GraphicsFragment.class, InfoFragment.class,
            LegalFragment.class, MoreAppsFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The native renderer reads the context through App.
        App.Init(getApplicationContext());
        setContentView(R.layout.activity_settings);
        for (int id : PAGE_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // After recreation the fragment manager restores the page that was showing; replacing it
        // here would always return to the first page.
        if (savedInstanceState == null) {
            showPage(0);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < PAGE_BUTTONS.length; i++) {
            if (PAGE_BUTTONS[i] == view.getId()) {
                showPage(i);
            }
        }
    }

    void showPage(int index) {
        Fragment page = Fragment.instantiate(this, PAGES[index].getName());
        // The replace drops the previous page, and since nothing is added to the back stack, Back
        // does not return to it. The commit is asynchronous, so the page appears once the main
        // looper runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commit();
    }
}
