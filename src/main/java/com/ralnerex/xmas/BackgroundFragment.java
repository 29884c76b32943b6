/*
 * Lets the user pick one of nine backgrounds. Each tap stores a 1-based index under the background
 * preference and redraws the highlight, and the highlight is restored again on every resume.
 */
package com.ralnerex.xmas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnerex.pro.xmas.R;

public class BackgroundFragment extends FitSizeFragment {
    protected SharedPreferences prefs;
    protected ImageView[] backgroundViews;

    void refreshBackgroundSelection() {
        // Highlights the view whose 1-based position equals the stored value and clears all the
        // others. With no stored value, the default 1 highlights the first view; a stored 3
        // highlights backgroundViews[2].
        for (int i = 0; i < backgroundViews.length; i++) {
            backgroundViews[i].setBackgroundColor(i + 1 == prefs.getInt("background", 1) ?
                    0xFF8080FF : 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parameters_background, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        backgroundViews = new ImageView[]{
                view.findViewById(R.id.imageViewBackground1),
                view.findViewById(R.id.imageViewBackground2),
                view.findViewById(R.id.imageViewBackground3),
                view.findViewById(R.id.imageViewBackground4),
                view.findViewById(R.id.imageViewBackground5),
                view.findViewById(R.id.imageViewBackground6),
                view.findViewById(R.id.imageViewBackground7),
                view.findViewById(R.id.imageViewBackground8),
                view.findViewById(R.id.imageViewBackground9),
        };

        for (int i = 0; i < backgroundViews.length; i++) {
            // Copied into a final local so each listener keeps its own value; adding one keeps the
            // saved value 1-based.
            final int index = i + 1;
            backgroundViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.edit().putInt("background", index).commit();
                    refreshBackgroundSelection();
                }
            });
        }

        // Kept for fitToScreen, which resizes this container and does nothing while it is null.
        this.container = container;
        fitToScreen(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBackgroundSelection();
    }
}
