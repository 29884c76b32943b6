/*
 * Base for the two appearance pages. Subclasses inflate the layout and fill decorationViews and
 * colorButtons. onCreateView then sends all their taps to onClick, which either stores a theme
 * index under theme_0 or theme_1, or opens a ColorPickerDialog whose pick is stored under color_0
 * to color_3. refreshSelection redraws the highlight and the swatches from default shared
 * preferences after each change and on resume, so those preferences are the only state the page
 * shows.
 */
package com.ralnerex.xmas;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnerex.pro.xmas.R;

public class AppearanceFragment extends FitSizeFragment implements View.OnClickListener {

    protected SharedPreferences prefs;

    /**
     * Returns null here. A subclass must return its layout and fill decorationViews and
     * colorButtons before returning, because onCreateView attaches listeners to every element
     * right after this call.
     */
    View createContentView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return null;
    }

    /**
     * Holds four nulls until a subclass replaces the array; each position equals a stored theme
     * index.
     */
    protected ImageView[] decorationViews = new ImageView[4];
    protected Button[] colorButtons = new Button[2];

    /**
     * Clears the highlight on all four decorations; subclasses call this before highlighting the
     * stored one and repainting the swatches.
     */
    void refreshSelection() {
        for (ImageView i : decorationViews) {
            i.setBackgroundColor(0);
        }
    }

    void showColorPicker(final int index) {
        // Any fragment tagged dialog is removed in the same transaction, and the back stack entry
        // lets Back close the new picker.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
        colorPickerDialog.setOnColorSelectedListener(new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // commit() writes synchronously, so refreshSelection reads the new color right away.
                prefs.edit().putInt("color_" + index, color).commit();
                refreshSelection();
            }
        });
        // Uses the larger side of this page's view, e.g. 600 for a 600 by 400 view.
        colorPickerDialog.size = Math.max(getView().getWidth(), getView().getHeight());
        // Each default equals the one the subclass refreshSelection uses for the same key, so the
        // picker opens on the color the swatch already shows.
        switch (index) {
            case 0:
                colorPickerDialog.color = prefs.getInt("color_" + index, 0xFFFF0000);
                break;
            case 1:
                colorPickerDialog.color = prefs.getInt("color_" + index, 0xFFFFFF00);
                break;
            case 2:
                colorPickerDialog.color = prefs.getInt("color_" + index, 0xFFFF00AA);
                break;
            case 3:
                colorPickerDialog.color = prefs.getInt("color_" + index, 0xFFFFFF00);
                break;
        }
        colorPickerDialog.show(transaction, "dialog");
    }

    void setButtonColor(Button button, int color) {
        // Bounds are set by hand because setCompoundDrawables uses the drawable's bounds as they
        // are, and a ColorDrawable has no intrinsic size; the relayout then fits the button to the
        // 64 by 64 swatch.
        ColorDrawable swatch = new ColorDrawable(color);
        swatch.setBounds(0, 0, 64, 64);
        button.setCompoundDrawables(swatch, null, null, null);
        button.setCompoundDrawablePadding(0);
        getView().requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Decorations 1 to 4 store theme_0 and decorations 5 to 8 store theme_1, as indexes 0 to
        // 3. The third and fourth of each group also overwrite that group's first color, color_0
        // or color_2.
        switch (view.getId()) {
            case R.id.imageViewDecoration1:
                prefs.edit().putInt("theme_0", 0).commit();
                break;
            case R.id.imageViewDecoration2:
                prefs.edit().putInt("theme_0", 1).commit();
                break;
            case R.id.imageViewDecoration3:
                prefs.edit().putInt("color_0", 0xFFFFFFFF).commit();
                prefs.edit().putInt("theme_0", 2).commit();
                break;
            case R.id.imageViewDecoration4:
                prefs.edit().putInt("color_0", 0xFFA4C639).commit();
                prefs.edit().putInt("theme_0", 3).commit();
                break;
            case R.id.imageViewDecoration5:
                prefs.edit().putInt("theme_1", 0).commit();
                break;
            case R.id.imageViewDecoration6:
                prefs.edit().putInt("theme_1", 1).commit();
                break;
            case R.id.imageViewDecoration7:
                prefs.edit().putInt("color_2", 0xFFFFFFFF).commit();
                prefs.edit().putInt("theme_1", 2).commit();
                break;
            case R.id.imageViewDecoration8:
                prefs.edit().putInt("color_2", 0xFFA4C639).commit();
                prefs.edit().putInt("theme_1", 3).commit();
                break;
            case R.id.buttonColor1:
                showColorPicker(0);
                break;
            case R.id.buttonColor2:
                showColorPicker(1);
                break;
            case R.id.buttonColor3:
                showColorPicker(2);
                break;
            case R.id.buttonColor4:
                showColorPicker(3);
                break;
            default:
                break;
        }
        // Runs for the color buttons too, which only open the picker; the picked color is drawn
        // later by the dialog listener.
        refreshSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come first: it builds the views and fills the arrays the loops below walk.
        View view = createContentView(inflater, container, savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        for (ImageView i : decorationViews) {
            i.setOnClickListener(this);
        }
        for (Button b : colorButtons) {
            b.setOnClickListener(this);
        }

        this.container = container;
        fitToScreen(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSelection();
    }
}
