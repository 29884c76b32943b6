/*
 * Edits the lens blur settings: a seek bar sets the focal plane and a spinner sets quality. Both
 * are stored in default shared preferences and loaded back into the widgets on every resume.
 */
package com.ralnerex.xmas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ralnerex.pro.xmas.R;

public class GraphicsFragment extends FitSizeFragment implements AdapterView.OnItemSelectedListener,
        SeekBar.OnSeekBarChangeListener {

    protected SharedPreferences prefs;

    SeekBar focalPlaneSeekBar;
    Spinner qualitySpinner;

    void restoreValues() {
        // Defaults are 50 for the focal plane and item 1 for quality. Setting the spinner can fire
        // onItemSelected, which writes the same value back.
        focalPlaneSeekBar.setProgress(prefs.getInt("lbFocalPlane", 50));
        qualitySpinner.setSelection(prefs.getInt("lbQuality", 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parameters_graphics, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        focalPlaneSeekBar = view.findViewById(R.id.seekBarLensBlurFocalPlane);
        // Listeners are attached here, before any stored value is loaded in onResume.
        focalPlaneSeekBar.setOnSeekBarChangeListener(this);

        qualitySpinner = view.findViewById(R.id.spinnerLensBlurQuality);
        qualitySpinner.setOnItemSelectedListener(this);

        this.container = container;
        fitToScreen(view);
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Checks the source so only the quality spinner writes lbQuality.
        if (parent == qualitySpinner) {
            prefs.edit().putInt("lbQuality", position).commit();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarLensBlurFocalPlane:
                // Only user drags are stored, so the setProgress in restoreValues does not write
                // the value back.
                if (fromUser) {
                    prefs.edit().putInt("lbFocalPlane", progress).commit();
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    @Override
    public void onResume() {
        // super runs first, so FitSizeFragment refits the container before the widgets are filled.
        super.onResume();
        restoreValues();
    }
}
