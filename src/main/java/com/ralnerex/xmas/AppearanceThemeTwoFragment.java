/*
 * Second appearance page: binds decorations 5 to 8 and color buttons 3 and 4 from its layout, and
 * draws the state stored under theme_1, color_2 and color_3.
 */
package com.ralnerex.xmas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnerex.pro.xmas.R;

public class AppearanceThemeTwoFragment extends AppearanceFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parameters_appearance_2, container, false);

        // A fresh array replaces the inherited one, so the base class loops and click handler see
        // these four views.
        decorationViews = new ImageView[4];
        decorationViews[0] = view.findViewById(R.id.imageViewDecoration5);
        decorationViews[1] = view.findViewById(R.id.imageViewDecoration6);
        decorationViews[2] = view.findViewById(R.id.imageViewDecoration7);
        decorationViews[3] = view.findViewById(R.id.imageViewDecoration8);

        colorButtons[0] = view.findViewById(R.id.buttonColor3);
        colorButtons[1] = view.findViewById(R.id.buttonColor4);

        return view;
    }

    @Override
    void refreshSelection() {
        super.refreshSelection();

        // The stored value indexes the array directly, e.g. a theme_1 of 3 highlights decoration
        // 8; onClick only stores 0 to 3.
        decorationViews[prefs.getInt("theme_1", 0)].setBackgroundColor(0xFF8080FF);

        // These buttons open picker indexes 2 and 3 in onClick, hence color_2 and color_3 with the
        // picker's defaults.
        setButtonColor(colorButtons[0], prefs.getInt("color_2", 0xFFFF00AA));
        setButtonColor(colorButtons[1], prefs.getInt("color_3", 0xFFFFFF00));
    }
}
