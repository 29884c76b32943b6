/*
 * First appearance page: binds decorations 1 to 4 and color buttons 1 and 2 from its layout, and
 * draws the state stored under theme_0, color_0 and color_1.
 */
package com.ralnerex.xmas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnerex.pro.xmas.R;

public class AppearanceThemeOneFragment extends AppearanceFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parameters_appearance_1, container, false);

        // A fresh array replaces the inherited one, so the base class loops and click handler see
        // these four views.
        decorationViews = new ImageView[4];
        decorationViews[0] = view.findViewById(R.id.imageViewDecoration1);
        decorationViews[1] = view.findViewById(R.id.imageViewDecoration2);
        decorationViews[2] = view.findViewById(R.id.imageViewDecoration3);
        decorationViews[3] = view.findViewById(R.id.imageViewDecoration4);

        colorButtons[0] = view.findViewById(R.id.buttonColor1);
        colorButtons[1] = view.findViewById(R.id.buttonColor2);

        return view;
    }

    @Override
    void refreshSelection() {
        super.refreshSelection();

        // The stored value indexes the array directly, e.g. a theme_0 of 2 highlights decoration
        // 3; onClick only stores 0 to 3.
        decorationViews[prefs.getInt("theme_0", 0)].setBackgroundColor(0xFF8080FF);

        // Button 1 opens picker index 0 in onClick, so it reads color_0 with the same default the
        // picker uses.
        setButtonColor(colorButtons[0], prefs.getInt("color_0", 0xFFFF0000));
        setButtonColor(colorButtons[1], prefs.getInt("color_1", 0xFFFFFF00));
    }
}
