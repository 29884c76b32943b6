/*
 * Edits the snow settings. Two branch images act as a one-of-two choice stored under branch, and a
 * spinner stores the snowflakes setting. Both are kept in default shared preferences and redrawn
 * from them on resume.
 */
package com.ralnerex.xmas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ralnerex.pro.xmas.R;

public class SnowFragment extends FitSizeFragment {

    protected ImageView[] branchViews;
    protected Spinner snowflakesSpinner;

    protected SharedPreferences prefs;

    void refreshSelection() {
        for (int i = 0; i < branchViews.length; i++) {
            // Branch indexes are 0-based, unlike the 1-based background choice, so the default 1
            // highlights the second image.
            branchViews[i].setBackgroundColor(i == prefs.getInt("branch", 1) ? 0xFF8080FF : 0);
        }

        // Setting the spinner can fire its listener, which writes the same position back.
        snowflakesSpinner.setSelection(prefs.getInt("snowflakes", 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parameters_snow, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        branchViews = new ImageView[]{
                view.findViewById(R.id.imageViewBranch0),
                view.findViewById(R.id.imageViewBranch1),
        };

        for (int i = 0; i < branchViews.length; i++) {
            // Copied into a final local so each listener stores its own index.
            final int index = i;
            branchViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.edit().putInt("branch", index).commit();
                    refreshSelection();
                }
            });
        }

        snowflakesSpinner = view.findViewById(R.id.spinnerSnowflakes);
        snowflakesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection is stored, including ones set from code in refreshSelection.
                prefs.edit().putInt("snowflakes", position).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Kept for fitToScreen, which does nothing while it is null.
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
