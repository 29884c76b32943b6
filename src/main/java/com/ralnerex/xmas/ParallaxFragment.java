/*
 * Edits the parallax settings: a spinner chooses the sensor and a seek bar sets the strength. Each
 * value is written to default shared preferences as it changes and loaded back into the widgets on
 * resume.
 */
package com.ralnerex.xmas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ralnerex.pro.xmas.R;

public class ParallaxFragment extends FitSizeFragment implements AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    protected SharedPreferences prefs;

    Spinner sensorSpinner;
    SeekBar strengthSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parameters_parallax, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        sensorSpinner = view.findViewById(R.id.spinnerParallaxSensor);
        sensorSpinner.setOnItemSelectedListener(this);

        strengthSeekBar = view.findViewById(R.id.seekBarParallaxStrength);
        strengthSeekBar.setOnSeekBarChangeListener(this);

        this.container = container;
        fitToScreen(view);
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the sensor spinner is stored; its value is saved as a plain position in the
        // spinner's items.
        if (parent == sensorSpinner) {
            prefs.edit().putInt("parallax_sensor", position).commit();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onResume() {
        // super runs first, so FitSizeFragment refits the container before the widgets are filled.
        super.onResume();
        // Defaults are item 0 and strength 30. These calls can fire the listeners below, which
        // write the same values back.
        sensorSpinner.setSelection(prefs.getInt("parallax_sensor", 0));
        strengthSeekBar.setProgress(prefs.getInt("parallax_strength", 30));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Unlike the focal plane bar, every progress change is stored whether or not the user made
        // it, including the one set in onResume.
        if (seekBar == strengthSeekBar) {
            prefs.edit().putInt("parallax_strength", progress).commit();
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
}
